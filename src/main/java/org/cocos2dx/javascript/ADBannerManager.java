/*
 * Sizes and shows a banner ad at the bottom centre of the game activity, and tells the JavaScript
 * side when it shows or closes. setActivity must run first: it keeps the activity in a static
 * field and works out the banner's pixel size from the screen. initBanner then builds the ad view
 * at that size, applies the stored visibility flag and starts the load. A close destroys the ad
 * and clears isLoad. A string-form failure clears isLoad and calls initBanner again at once.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADBannerManager implements IBannerAdListener {
	
	public int __width;
	public int __height;
	
	int width_dp = 320;
	int height_dp = 57;
	
	boolean isLoad = false;

    boolean banner_visible = false;

    private FrameLayout.LayoutParams __layoutParams = null;

    private BannerAd mBannerAd = null ;

    private static Activity _activity = null;
    
    public void setActivity(Activity __activity)
    {
    	_activity = __activity;

		__width = dip2px(_activity, width_dp);
		__height = dip2px(_activity, height_dp);

		// getSize fills the point with the display size in pixels, so x > y means the screen is
		// wider than tall.
		Point point = new Point();
		_activity.getWindowManager().getDefaultDisplay().getSize(point);
		//判断横竖屏
		if(point.x > point.y){
			//横屏，
			__width = Math.round(point.x/2.5f);
		}else {
			//竖屏
			__width = Math.round(point.x/1.0f);
		}
		// Height keeps a 6.4:1 ratio and is cut down to a whole number: a 1920x1080 landscape
		// screen gives width 768 and height 120, and a 1080-wide portrait screen gives width 1080
		// and height 168.
		__height = (int)(__width /6.4f);
    }
    
    public int getBannerHeight()
    {
    	return __height;
    }
    
    public int getBannerWidth()
    {
    	return __width;
    }

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 57 dp at density 2.75 is 156.75,
	 * plus 0.5 gives 157.25, which becomes 157.
	 */
	public static int dip2px(Activity activity, int dpValue) {
		final float scale = activity.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * This is the inverse of dip2px with the same rounding: 157 px at density 2.75 is 57.09, which
	 * rounds to 57.
	 */
	public static int px2dip(Activity context, int pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	public void initBanner()
    {
		// Only one banner at a time; isLoad is cleared again by a close or a failure.
		if (isLoad) {
			return;
		}
		isLoad = true;

		// Each load makes a new BannerAd whose callbacks come back to this object, and adds its
		// view as a fresh content view.
		mBannerAd = new BannerAd(_activity, ADS_KEYS.BANNER_ID);
		mBannerAd.setAdListener(this);

		__layoutParams = new FrameLayout.LayoutParams(__width, __height);
		__layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		_activity.addContentView(mBannerAd.getAdView(), __layoutParams);
		// setVisible only records the flag while mBannerAd is null, so a visibility asked for
		// before the ad existed is applied here.
		setVisible(banner_visible);

		mBannerAd.loadAd();
    }


	@Override
	public void onAdReady() {

		Log.i("ads_banner", "onAdReady");
	}

	@Override
	public void onAdClose() {
		Log.i("ads_banner", "onAdClose");

		// The script is told about the close before the ad is destroyed. Once mBannerAd is null,
		// later setVisible calls only store the flag.
		onBannerClose();

		mBannerAd.destroyAd();
		mBannerAd = null;

		// Clearing isLoad lets the next initBanner call build a new banner.
		isLoad = false;
	}

	@Override
	public void onAdShow() {
		Log.i("ads_banner", "onAdShow");

		onBannerSuccess();
	}

	@Override
	public void onAdFailed(String error_messgae) {
		Log.i("ads_banner", "onAdFailed error_messgae = " + error_messgae);

		isLoad = false;
		// The retry comes straight after the failure, with no delay, and uses a brand-new ad
		// object.
		initBanner();
	}

	@Override
	public void onAdFailed(int i, String s) {
		// This overload only logs and leaves isLoad set, so initBanner keeps returning early until
		// a close or a string-form failure.
		Log.i("ads_banner", "onAdFailed code_id = " + i + " error_messgae = " + s);
	}

	@Override
	public void onAdClick() {
		Log.i("ads_banner", "onAdClose");
	}

	
	
	/**
	 * runOnGLThread queues the script call on the engine's GL thread, where the Cocos JavaScript
	 * engine runs.
	 */
	public static void onBannerSuccess()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onBannerSuccess()");
            }
        });
        
    }
    
    public static void onBannerClose()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].closeBanner()");
            }
        });
    }
    

    void setVisible(boolean visible){
        banner_visible = visible;
        if (mBannerAd != null) {
            // GONE also removes the banner from layout, not just from sight.
            mBannerAd.getAdView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
