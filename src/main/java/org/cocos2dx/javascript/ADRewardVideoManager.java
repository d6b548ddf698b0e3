/*
 * Wraps one rewarded-video ad object and relays its events to the JavaScript SDKManager through
 * the Cocos2d-x bridge on the GL thread. loadRewardVideo replaces the ad object each time it runs.
 * It runs after a video closes, after a landing page closes, and 2000 ms after a coded load
 * failure. A load success maps to onRewardVideoSuccess, the reward callback maps to
 * onRewardVideoCloseComplete, and a close or play error maps to onRewardVideoClose, so JS hears
 * about a close whether or not a reward was given.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADRewardVideoManager implements IRewardVideoAdListener{
    public Activity _activity = null;

    /**
     * Stays null until the first loadRewardVideo call.
     */
    private RewardVideoAd mRewardVideoAd = null;

    public void setActivity(Activity act) {
        _activity = act;

    }

    public void showRewardVideo() {
        // With no video ever loaded, reports a close to JS straight away.
        if (mRewardVideoAd == null) {
            onRewardVideoClose();
            return;
        }
        mRewardVideoAd.showAd();
    }

    public void loadRewardVideo() {
        // Each call builds a new ad with this object as its listener, so callbacks from every
        // loaded ad reach the same methods.
        mRewardVideoAd = new RewardVideoAd(_activity, ADS_KEYS.REWARD_ID, this);
        mRewardVideoAd.loadAd();
    }

    /** 广告加载成功 */
    @Override
    public void onAdSuccess() {
        Log.i("ads_reward", "onAdSuccess");
        onRewardVideoSuccess();
    }

    /** 广告加载失败 */
    @Override
    public void onAdFailed(String s) {
        Log.i("ads_reward", "onAdFailed error_messgae = " + s);
    }

    /** 广告加载失败*/
    @Override
    public void onAdFailed(int i, String s) {
        Log.i("ads_reward", "onAdFailed code_id = " + i + " error_messgae = " + s);
        // Retries the load on a Timer thread after 2000 ms. Each coded failure schedules one more
        // retry, while the single-string overload above only logs.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadRewardVideo();
                timer.cancel();
            }
        }, 2000);
    }

    /** 广告点击回调 */
    @Override
    public void onAdClick(long l) {
        Log.i("ads_reward", "onAdClick");
    }

    /** 广告视频播放开始回调 */
    @Override
    public void onVideoPlayStart() {
        Log.i("ads_reward", "onVideoPlayStart");
    }

    /** 广告视频播放完成回调 */
    @Override
    public void onVideoPlayComplete() {
        Log.i("ads_reward", "onVideoPlayComplete");
    }

    /** 广告视频播放出错回调 */
    @Override
    public void onVideoPlayError(String s) {
        Log.i("ads_reward", "onVideoPlayError error_messgae = " + s);
        onRewardVideoClose();
    }

    /** 广告视频播放关闭回调 */
    @Override
    public void onVideoPlayClose(long l) {
        Log.i("ads_reward", "onVideoPlayClose");
        // JS is told about the close first, and then the next video is preloaded.
        onRewardVideoClose();
        loadRewardVideo();
    }

    /** 广告跳转落地页打开 */
    @Override
    public void onLandingPageOpen() {
        Log.i("ads_reward", "onLandingPageOpen");
    }

    /** 广告跳转落地页关闭 */
    @Override
    public void onLandingPageClose() {
        Log.i("ads_reward", "onLandingPageClose");
        loadRewardVideo();
    }

    @Override
    public void onReward(Object... objects) {
        Log.i("ads_reward", "onReward");
        // The reward callback is what signals to JS that the video was watched fully enough to
        // grant the reward.
        onRewardVideoCloseComplete();
    }


    /**
     * evalString is always called through runOnGLThread here, and the JS method names must match
     * SDKManager exactly.
     */
    public static void onRewardVideoClose() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onRewardVideoClose()");
            }
        });
    }

    public static void onRewardVideoCloseComplete() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onRewardVideoCloseComplete()");
            }
        });
    }

    public static void onRewardVideoSuccess() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onRewardVideoSuccess()");
            }
        });
    }
}
