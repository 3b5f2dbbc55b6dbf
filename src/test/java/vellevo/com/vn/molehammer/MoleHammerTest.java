/*
 * Robolectric tests for the MoleHammer activity. Each test builds the activity through create,
 * start and resume. It then drives the activity's static entry points and checks banner
 * visibility, the interstitial, opened URLs and toasts through shadows. The ad stubs log one fixed
 * message per call, so log counts stand for call counts.
 */
package vellevo.com.vn.molehammer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoleHammerTest {
	ActivityController<MoleHammer> controller;
	MoleHammer game;

	@Before
	public void start() {
		// Every test starts from a resumed activity, so the stub logs already hold one banner
		// resume and one banner load.
		controller = Robolectric.buildActivity(MoleHammer.class).create().start().resume();
		game = controller.get();
	}

	/**
	 * Counts log entries under the tag whose message equals msg exactly.
	 */
	static long logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
	}

	void call(Runnable gameCall) {
		gameCall.run();
		// Runs work posted to the main thread, so the call's effects can be seen before asserting.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Hidden is checked as INVISIBLE, not GONE, and as disabled, for both the banner and its close
	 * image.
	 */
	void assertShown(boolean shown) {
		int visibility = shown ? View.VISIBLE : View.INVISIBLE;
		assertEquals(visibility, game.adView.getVisibility());
		assertEquals(visibility, game.imageView.getVisibility());
		assertEquals(shown, game.adView.isEnabled());
		assertEquals(shown, game.imageView.isEnabled());
	}

	@Test
	public void startLaysTheBannerOverTheGame() {
		assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Creation leaves exactly two entries under AppStudio and none under an empty tag.
		assertEquals(2, ShadowLog.getLogsForTag("AppStudio").size());
		assertTrue(ShadowLog.getLogsForTag("").isEmpty());
		// The stub only reports loaded after loadAd, so this shows that creation requested an
		// interstitial.
		assertTrue(game.interstitial.isLoaded());
		assertEquals(1, logged("AdView", "loadAd"));
		// Index 1 places the banner container above the game surface, which sits at index 0 of the
		// content frame.
		assertSame(game.view, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) game.view.getLayoutParams()).gravity);
		assertSame(game.imageView, game.view.getChildAt(1));
		assertShown(true);
		assertSame(game, Cocos2dxActivity.getContext());
	}

	@Test
	public void gameViewIsTheSurfaceFromOnCreateView() {
		View surface = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(surface instanceof Cocos2dxGLSurfaceView);
		// Reads the surface's EGL config chooser by reflection. The expected string lists the red,
		// green, blue, alpha, depth and stencil bit sizes in that order.
		Object chooser = ReflectionHelpers.getField(surface, "mEGLConfigChooser");
		String sizes = "";
		for (String name : new String[] { "Red", "Green", "Blue", "Alpha", "Depth", "Stencil" })
			sizes += ReflectionHelpers.getField(chooser, "m" + name + "Size") + " ";
		assertEquals("5 6 5 0 16 8 ", sizes);
	}

	@Test
	public void bannerFollowsTheScreensLife() {
		// Counting the resume from setup, this sequence gives two resumes, two pauses and one
		// destroy.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(2, logged("AdView", "resume"));
		assertEquals(2, logged("AdView", "pause"));
		assertEquals(1, logged("AdView", "destroy"));
	}

	@Test
	public void closeButtonHidesTheBannerUntilTheNextRequest() {
		game.imageView.performClick();
		assertShown(false);
		// The first request after closing only shows the banner again. The second request reloads
		// the banner and starts the animation.
		call(MoleHammer::request);
		assertShown(true);
		assertFalse(game.pressBtnHideAd);
		assertEquals(1, logged("AdView", "loadAd"));
		assertFalse(game.animation.hasStarted());
		call(MoleHammer::request);
		assertEquals(2, logged("AdView", "loadAd"));
		assertTrue(game.animation.hasStarted());
	}

	@Test
	public void hideAndShowAd() {
		call(MoleHammer::hideAd);
		assertShown(false);
		call(MoleHammer::showAd);
		assertShown(true);
	}

	@Test
	public void offlineNothingIsShownLoadedOrOpened() {
		// A null active network makes Connectivity.isConnected report offline for every later
		// call.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		call(MoleHammer::hideAd);
		call(MoleHammer::showAd);
		call(MoleHammer::request);
		call(() -> MoleHammer.openURL("https://example.com"));
		assertShown(false);
		assertEquals(1, logged("AdView", "loadAd"));
		assertFalse(game.animation.hasStarted());
		assertEquals("NetWork is not connected", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void interstitialIsShownOnlyWhenLoaded() {
		// The first display shows the ad loaded at creation and uses it up, so the second display
		// shows nothing.
		call(MoleHammer::displayInterstitial);
		call(MoleHammer::displayInterstitial);
		assertEquals(1, logged("InterstitialAd", "show"));
		call(MoleHammer::loadInterstitial);
		assertEquals(2, logged("InterstitialAd", "loadAd"));
		call(MoleHammer::displayInterstitial);
		assertEquals(2, logged("InterstitialAd", "show"));
	}

	@Test
	public void openURLStartsAView() {
		call(() -> MoleHammer.openURL("https://example.com/x"));
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/x", intent.getDataString());
		// The flags must equal NEW_TASK exactly, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void showArlertToastsShort() {
		call(() -> game.showArlert("hello"));
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}
}
