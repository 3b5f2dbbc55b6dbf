// Stand-in for the ad service (Google Mobile Ads): a banner that paints a plain box once an ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd");
		setBackgroundColor(0xFF1E88E5);
	}

	public void resume() {
		Log.i("AdView", "resume");
	}

	public void pause() {
		Log.i("AdView", "pause");
	}

	public void destroy() {
		Log.i("AdView", "destroy");
	}
}
