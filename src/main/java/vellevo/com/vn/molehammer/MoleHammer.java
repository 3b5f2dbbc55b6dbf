/*
 * Runs a Cocos2d-x game in an Android activity and lays a bottom-centred banner ad and a tappable
 * image over the game view, with an interstitial ad loaded at startup. onCreate builds the overlay
 * and stores the activity in the static me field, which every static method dereferences, so none
 * of them may run before onCreate. View and ad calls are posted to the UI thread so callers on any
 * thread can use them. The image's click handler and request share the pressBtnHideAd flag, so the
 * first request after a tap re-shows the hidden banner instead of loading a new one.
 */
package vellevo.com.vn.molehammer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import vellevo.molehammer.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MoleHammer extends Cocos2dxActivity{
	/**
	 * Assigned in onCreate; the static methods read it with no null check, so calling them earlier
	 * throws NullPointerException.
	 */
	static MoleHammer me;
	 final String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
	 static
	 {
		 // Loads the native game library when the class is initialised, before any instance or
		 // onCreate runs.
		 System.loadLibrary("cocos2dcpp");
		}
	  InterstitialAd interstitial;
	 /**
	  * Set when the image is tapped and the ads hidden; request clears it and calls showAd instead
	  * of loading a fresh banner.
	  */
	 boolean pressBtnHideAd;
	  /**
	   * Chooses the size lookup by API level: level 13 (HONEYCOMB_MR2) and above fill a Point
	   * through Display.getSize, and older levels call getWidth and getHeight by reflection.
	   */
	  private Point getDisplaySize(final Display d) {
	   if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	    return getDisplaySizeGE13(d);
	   }
	   return getDisplaySizeLT13(d);
	  }

	  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	  private Point getDisplaySizeGE13(final Display d) {
	   Point p = new Point(0, 0);
	   d.getSize(p);
	   return p;
	  }

	  @SuppressWarnings("deprecation")
	  private Point getDisplaySizeLT13(final Display d) {
	   // Each failure returns a different negative point, from (-1,-1) to (-4,-4), so the cause
	   // can be read from the logged width and height.
	   try {
	    Method getWidth = Display.class.getMethod("getWidth");
	    Method getHeight = Display.class.getMethod("getHeight");
	    return new Point(((Integer) getWidth.invoke(d))
	      .intValue(), ((Integer) getHeight.invoke(d))
	      .intValue());
	   } catch(NoSuchMethodException e) // None of these exceptions should ever occur.
	   {
	    return new Point(-1, -1);
	   } catch(IllegalArgumentException e) {
	    return new Point(-2, -2);
	   } catch(IllegalAccessException e) {
	    return new Point(-3, -3);
	   } catch(InvocationTargetException e) {
	    return new Point(-4, -4);
	   }
	  }
	 Animation animation;
	AdView adView;
	FrameLayout view;
	ImageView imageView;
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        me=this;
        try
        {       
        	 pressBtnHideAd=false;
  
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    	// Width and height are only logged; the overlay is laid out with WRAP_CONTENT and does
	    	// not use them.
	    	int width = getDisplaySize(getWindowManager().getDefaultDisplay()).x;
			int height = getDisplaySize(getWindowManager().getDefaultDisplay()).y;
			Log.i("AppStudio","Width"+width+"");
			Log.i("AppStudio","Height"+height+"");
		   
		   FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM | Gravity.CENTER);
		  // load the interstitial ad
		   interstitial = new InterstitialAd(this);
		   interstitial.setAdUnitId(ADMOB_ID);
		   AdRequest adRequest = new AdRequest.Builder()
		   
		   .build();
		   interstitial.loadAd(adRequest);
		   animation= AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.myanimation);
		   view = (FrameLayout) getLayoutInflater().inflate(
					R.layout.main, null);
		   adView = view.findViewById(R.id.adView);
 		  // The black background is replaced on the next line, so the banner ends up transparent.
 		  adView.setBackgroundColor(Color.BLACK);
 		  adView.setBackgroundColor(Color.TRANSPARENT);
 		 AdRequest request = new AdRequest.Builder()
 		
 		 		   .build();
 		 		  adView.loadAd(request);

 		imageView=view.findViewById(R.id.imageView);
 		imageView.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				hideAd();
 				pressBtnHideAd=true;
 			}
 		});
 		// addContentView stacks the overlay above the GL view rather than replacing it, and
 		// adParams anchors it at the bottom centre.
 		getWindow().addContentView(view, adParams);
        }
        catch (Exception e) { Log.e("", "error: " + e); }
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	if(adView!=null){
        	adView.resume();
    	}
    }

    @Override
    protected void onPause()
    {
    	// The banner is paused before super.onPause, mirroring onResume, which resumes it after
    	// super.onResume.
    	if(adView!=null){
        	adView.pause();
    	}
    	super.onPause();
    }
    @Override 
    protected void onDestroy()
    {
    	adView.destroy();
    	super.onDestroy();
    }
	public static void hideAd() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				// Disabling as well as hiding stops the banner and its dismiss image from taking
				// taps; each check skips a change that is already in place.
				if (me.adView.isEnabled())
					me.adView.setEnabled(false);
				if (me.adView.getVisibility() != View.INVISIBLE)
					me.adView.setVisibility(View.INVISIBLE);
				if (me.imageView.isEnabled())
					me.imageView.setEnabled(false);
				if (me.imageView.getVisibility() != View.INVISIBLE)
					me.imageView.setVisibility(View.INVISIBLE);
			}
		});
	}
	public static void showAd() {
		// When offline nothing is posted, so the ads stay hidden.
		if(Connectivity.isConnected(me)==true){
		me.runOnUiThread(new Runnable() {
			public void run() {
				if (!me.adView.isEnabled())
					me.adView.setEnabled(true);
				if (me.adView.getVisibility() == View.INVISIBLE)
					me.adView.setVisibility(View.VISIBLE);
				if (!me.imageView.isEnabled())
					me.imageView.setEnabled(true);
				if (me.imageView.getVisibility() == View.INVISIBLE)
					me.imageView.setVisibility(View.VISIBLE);
			}
		});
		}
	}
public static void request(){
	// After a tap, only the next request re-shows the existing banner and resets the flag. Later
	// requests load a new banner and play the overlay animation, but only when connected.
	if(me.pressBtnHideAd==true){
		me.pressBtnHideAd=false;
		showAd();
	}
	else{
		if(Connectivity.isConnected(me)==true){
		me.runOnUiThread(new Runnable() {
			public void run() {
			    AdRequest.Builder request = new AdRequest.Builder();
	       		me.adView.loadAd(request.build());
	       		me.view.startAnimation(me.animation);	        	
			}
		});
		}
	}
}
public static void loadInterstitial(){
	me.runOnUiThread(new Runnable() {
		public void run() {
			   AdRequest adRequest = new AdRequest.Builder()
			   
			   .build();
			   me.interstitial.loadAd(adRequest);
		}
	});
}
public static void displayInterstitial() {
	  me.runOnUiThread(new Runnable() {
	   public void run() {
	    // If loading has not finished, the call does nothing; loadInterstitial starts a new load.
	    if(me.interstitial.isLoaded()) {
	    	me.interstitial.show();
	    }
	   }
	  });
	 }
public static void openURL (String url) {
	if(Connectivity.isConnected(me)==true){
		Intent i = new Intent(Intent.ACTION_VIEW);
	    // The flag lets the viewer start in its own task when launched through getContext().
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse(url));
		getContext().startActivity(i);
	}
	else{
		// Offline, the user gets a short toast instead of a browser.
		me.showArlert("NetWork is not connected");
	}
}
public void showArlert(final String message) {
	// The toast is built and shown on the UI thread, so openURL can call this from any thread.
	runOnUiThread(new Runnable() {
		public void run() {
		     Context context = MoleHammer.this;
		     int duration = Toast.LENGTH_SHORT;
		     Toast toast = Toast.makeText(context, message, duration);
		     toast.show();
		}	
	});
}
}
