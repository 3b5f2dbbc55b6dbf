// Stand-in for the ad service (Google Mobile Ads): an interstitial that loads at once, with no network, and is used up when shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i("InterstitialAd", "setAdUnitId " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd");
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "show");
		loaded = false;
	}
}
