/*
 * Loads a native ad through the NativeAd SDK and shows its first image as a full-screen
 * interstitial overlay, reporting results to the JavaScript side. setActivity must run first,
 * because loading, inflating views and the image loader all use the stored activity.
 * loadInterstial requests an ad with this object as listener; onAdSuccess keeps the first item and
 * refreshImageView builds a hidden overlay, then calls onInterstitialSuccess. showInterstial adds
 * a dim background, reveals the image and adds a close button. Closing removes these views,
 * destroys the ad and starts a new load; failed loads retry after two seconds.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.bigfuby.SpecialCuisineCookingGame.R;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADInterstialManager implements INativeAdListener
{    

    public Activity _activity = null;

    /**
     * Both views are non-null only while an interstitial is shown; showInterstial treats a
     * non-null nativeBGView as already shown.
     */
    private View nativeView = null;
    private View nativeBGView = null;

    private FrameLayout.LayoutParams __layoutParams = null;

	/**
	 * The inflated image overlay; non-null means an ad image is prepared for showInterstial.
	 */
	private View imgView = null;

    AQuery mAQuery;

    private NativeAd mINativeAd = null;
	INativeAdData mINativeAdData = null;

    /**
     * Must be called before loadInterstial; the image loader is initialised on every call.
     */
    public void setActivity(Activity __activity)
    {
        _activity = __activity;
        mAQuery = new AQuery(_activity);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(_activity));
    }

	public void cleanImgView(){

    	// With no overlay this does nothing, so refreshImageView and onCloseInters can call it
    	// unconditionally.
    	if(null != imgView ) {
    		ViewGroup viewGroup = ((ViewGroup) imgView.getParent());
    		viewGroup.removeView(imgView);
    		imgView = null;
		}
	}

    /**
     * Assumes showInterstial ran: nativeBGView, nativeView and mINativeAd are used without null
     * checks.
     */
    public void onCloseInters(){
            
        ViewGroup viewGroup = ((ViewGroup) nativeBGView.getParent());			
        viewGroup.removeView(nativeBGView);

        nativeBGView = null;

        viewGroup = ((ViewGroup) nativeView.getParent());		
        viewGroup.removeView(nativeView);

        nativeView = null;

		mINativeAd.destroyAd();
        mINativeAdData=null;
        mINativeAd = null;

        cleanImgView();
        // Starts loading the next ad so one can be ready for the following show.
        loadInterstial();
    }

	@Override
	public void onAdSuccess(List<INativeAdData> list) {
		Log.i("ads_inter", "onAdSuccess : " + list + " size = " + (list != null ? list.size() : 0));
		// A null or empty list leaves the state unchanged and schedules no retry.
		if(list != null && list.size() > 0) {
			mINativeAdData = list.get(0);
			refreshImageView();
		}
	}

	public void refreshImageView(){

    	cleanImgView();

		Log.i("ads_inter", "init_img_view");
		// Any earlier overlay was removed just above, so only one exists; it is added invisible so
		// the image loads before showing.
		imgView = View.inflate(_activity, R.layout.activity_native_img, null);
		FrameLayout.LayoutParams __layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		__layoutParams.gravity = Gravity.CENTER;

		_activity.addContentView(imgView, __layoutParams);

		imgView.setVisibility(View.INVISIBLE);

		Log.i("ads_inter", "mINativeAdData.getImgFiles()");

		// With no image files, a fresh ad is requested instead of signalling success.
		if(mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {

			String url = mINativeAdData.getImgFiles().get(0).getUrl();
			Log.d("ads_inter", "url = : " + url);

			// The check also matches https URLs; other strings are parsed as a URI and set
			// directly.
			if(url.contains("http")) {

				Log.i("ads_inter", "mINativeAdData.getImgFiles().size() = " + mINativeAdData.getImgFiles().size());
				ImageLoader.getInstance().displayImage(url, (ImageView) _activity.findViewById(R.id.img));

				onInterstitialSuccess();
			}else{
				// Non-http URLs point to a local resource
				Uri imgurl = Uri.parse(url);
				((ImageView) _activity.findViewById(R.id.img)).setImageURI(imgurl);
				onInterstitialSuccess();
			}



		}else{
			loadInterstial();
		}
	}

	@Override
	public void onAdFailed(NativeAdError nativeAdError) {
		Log.i("ads_inter", "onAdFailed : failed code = " + nativeAdError.toString());
		// Each failure makes its own Timer, which cancels itself after the single run 2000 ms
		// later.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
                loadInterstial();
				timer.cancel();
			}
		}, 2000);
	}

	@Override
	public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
		Log.i("ads_inter", "onAdError : error code = " + nativeAdError.toString());

		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				loadInterstial();
				timer.cancel();
			}
		}, 2000);
	}
	public static void onInterstitialSuccess()
    {
        // The JavaScript call is posted to the GL thread rather than run on the caller's thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onInterstitialSuccess()");
            }
        });
    }


    public static void onInterstitialCloseComplete(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onInterstitialCloseComplete()");
            }
        });
    }
    

    public void loadInterstial()

	{
		// Each call creates a new NativeAd and replaces the stored reference.
		mINativeAd = new NativeAd(_activity, ADS_KEYS.NATIVE_ID, this);
		mINativeAd.loadAd();
	}

	/**
	 * Shows the prepared image overlay over a dim background, with a close button on top. Does
	 * nothing while no overlay is ready or one is already shown.
	 */
	public void showInterstial()
    {
		if (imgView == null || nativeBGView != null) {
			return;
		}
		__layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		nativeBGView = new View(_activity);
		// Alpha 0x99 is 153/255, about 60% opaque black; being clickable, it takes touches meant
		// for views underneath.
		nativeBGView.setBackgroundColor(0x99000000);
		nativeBGView.setClickable(true);
		_activity.addContentView(nativeBGView, __layoutParams);

		// The background was added after the image, so the image is raised above it.
		imgView.bringToFront();
		imgView.setVisibility(View.VISIBLE);

		nativeView = View.inflate(_activity, R.layout.activity_native_close, null);
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
		_activity.addContentView(nativeView, closeParams);

		// Listeners are re-attached on every show, found by id within the activity.
		mAQuery.id(R.id.img).clicked(new AdClickListener(this));
		mAQuery.id(R.id.close_iv).clicked(new CloseClickListener(this));

		// Reports the impression for the shown image view to the ad SDK.
		mINativeAdData.onAdShow(imgView);
    }
}
