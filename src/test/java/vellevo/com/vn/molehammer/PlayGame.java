/*
 * Plays a scripted session against the MoleHammer activity under Robolectric. It prints the banner
 * state after each call, then the latest toast and any started intent, and asserts nothing.
 */
package vellevo.com.vn.molehammer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: Robolectric hosts MoleHammer and this plays the native game's calls. No test. */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	/**
	 * Built but not created here; the first step drives it through create, start and resume.
	 */
	ActivityController<MoleHammer> controller = Robolectric.buildActivity(MoleHammer.class);

	void step(String call, Runnable runnable) {
		runnable.run();
		ShadowLooper.idleMainLooper();
		// A visibility of 0 is View.VISIBLE; any other value prints as hidden.
		System.out.println(call + ": banner " + (controller.get().adView.getVisibility() == 0 ? "visible" : "hidden"));
	}

	@Test
	public void play() {
		// Sends the ad stubs' log lines to standard output, mixed in with the step lines.
		ShadowLog.stream = System.out;
		step("create", () -> controller.create().start().resume());
		step("request", MoleHammer::request);
		step("hideAd", MoleHammer::hideAd);
		step("request", MoleHammer::request);
		step("loadInterstitial", MoleHammer::loadInterstitial);
		step("displayInterstitial", MoleHammer::displayInterstitial);
		// The URL comes from the url system property.
		step("openURL", () -> MoleHammer.openURL(System.getProperty("url")));
		Intent started = shadowOf(controller.get()).getNextStartedActivity();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("started: " + (started == null ? null : started.toUri(0)));
		step("destroy", () -> controller.pause().stop().destroy());
	}
}
