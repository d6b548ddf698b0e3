/*
 * Hosts a splash ad in a full-screen activity started by ADManager.showOpen. onCreate extends the
 * layout into the display cutout on Android P and later, then builds the ad with a fetch timeout
 * of 3000. Dismissal or either load failure calls SplashEnd, which queues OnSplashClose to JS on
 * the GL thread and finishes the activity, and onDestroy releases the ad. Back and Home key events
 * are consumed rather than passed on.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADSplashActivity extends Activity implements ISplashAdListener {

    private SplashAd mSplashAd;
    private String splashID = "";
    private static final String APP_TITLE = "";
    private static final String APP_DESC = "";
    private static final int FETCH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 28 and up, lets the window draw into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        super.onCreate(savedInstanceState);

        // Builds and shows the splash ad; its listener callbacks end the splash.
        initSplash();
    }

    public void initSplash() {
        SplashAdParams adParams = null;
        // If building the params or the ad throws, the exception is logged and the splash ends at
        // once, which also notifies JS.
        try {
            adParams = new SplashAdParams.Builder()
                .setFetchTimeout(FETCH_TIME_OUT)
                .setTitle(APP_TITLE)
                .setDesc(APP_DESC)
                .build();
            mSplashAd = new SplashAd(this, splashID, this, adParams);
        } catch (Exception e) {
            Log.w("ads_splash", "", e);
            SplashEnd();
        }
        loadSplash();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void loadSplash() {
    }

    /**
     * JS is notified before finish(). onSplashClose only queues work on the GL thread, so it
     * returns right away.
     */
    public void SplashEnd() {
        this.onSplashClose();
        Log.i("ads_splash", "SplashEnd");
        this.finish();
    }

    @Override
    protected void onStop() {
        Log.i("ads_splash", "onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.i("ads_splash", "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i("ads_splash", "onResume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.i("ads_splash", "onDestroy");
        // mSplashAd stays null when construction threw, hence the check before destroyAd.
        if (this.mSplashAd != null) {
            this.mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Log.i("ads_splash", "onStart");
        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot close the splash before the ad ends it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 广告展示关闭 */
    @Override
    public void onAdDismissed() {
        Log.i("ads_splash", "onAdDismissed");
        this.SplashEnd();
    }

    /** 广告展示成功 */
    @Override
    public void onAdShow(String s) {
        Log.i("ads_splash", "onAdShow : " + s);
    }

    /** 广告展示成功 */
    @Override
    public void onAdShow() {
        Log.i("ads_splash", "onAdShow");
    }

    /** 广告加载失败 */
    @Override
    public void onAdFailed(String s) {
        Log.i("ads_splash", "onAdFailed error_messgae = " + s);
        this.SplashEnd();
    }

    /** 广告加载失败 */
    @Override
    public void onAdFailed(int i, String s) {
        Log.i("ads_splash", "onAdFailed code_id = " + i + " error_messgae = " + s);
        this.SplashEnd();
    }

    /** 广告点击回调 */
    @Override
    public void onAdClick() {
        Log.i("ads_splash", "onAdClick");
    }




    /**
     * Queues a call to OnSplashClose, with a capital O, on the GL thread.
     */
    public static void onSplashClose() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].OnSplashClose()");
            }
        });
    }
}
