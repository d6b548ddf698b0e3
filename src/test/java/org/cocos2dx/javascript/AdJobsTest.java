/*
 * Drives the ad paths of ADManager under Robolectric on the activity that AppTest sets up. Each ad
 * kind is checked by the views it adds to the content frame, the log lines counted by logged and
 * the script callbacks counted by told. Tests start from onAllInit or showOpen and pump the main
 * looper with idle so that posted work runs. A reload after a close or a failure shows up as the
 * success count rising by one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigfuby.SpecialCuisineCookingGame.R;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest extends AppTest {

    /**
     * The activity's content frame, whose children the tests count to see banner and interstitial
     * views come and go.
     */
    ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Picks the banner out as the content child whose FrameLayout gravity is bottom and
     * horizontally centred, returning null when none matches and failing the test if two children
     * match.
     */
    View banner() {
        View banner = null;
        for (int i = 0; i < content().getChildCount(); i++) {
            View child = content().getChildAt(i);
            if (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity
                    == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
                assertNull("one banner at a time", banner);
                banner = child;
            }
        }
        return banner;
    }

    @Test
    public void sdkStartsOnceAndIsReleasedWithTheActivity() {
        // onAllInit and showOpen both run, yet the SDK init line must be logged only once.
        ADManager.onAllInit();
        ADManager.showOpen();
        assertEquals(1, logged("MobAdManager", "init YOUR_APP_ID"));
        // Destroying the activity through the controller must log exactly one exit.
        controller.destroy();
        assertEquals(1, logged("MobAdManager", "exit"));
    }

    @Test
    public void splashShowsThenClosesAndConsumesBack() throws Exception {
        ADManager.showOpen();
        // The started splash intent is looked for only after this real-time wait and a looper
        // idle.
        Thread.sleep(800);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ADSplashActivity splash = Robolectric.buildActivity(ADSplashActivity.class, started).setup().get();
        // The splash activity holds a single view in its content frame.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // A full back press, down then up, must neither finish the splash nor report
        // OnSplashClose.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        assertEquals(0, told("OnSplashClose"));

        // Only after SplashAd.SHOW_TIME of looper time does the splash finish and report its
        // close, once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_TIME));
        assertTrue(splash.isFinishing());
        assertEquals(1, told("OnSplashClose"));
    }

    @Test
    public void bannerLoadsHiddenShowsClosesAndLoadsAgainAfterAFailure() {
        ADManager.onAllInit();
        idle();
        // The banner loaded at init stays GONE, with one success reported, until showBanner makes
        // it visible.
        View banner = banner();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, told("onBannerSuccess"));
        ADManager.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ADManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // Height is the screen width divided by 6.4 and truncated, so a 1080-pixel-wide screen
        // gives 168.75, stored as 168; the banner's layout height must match.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (width / 6.4f), ADManager.getBannerHeight());
        assertEquals(ADManager.getBannerHeight(), banner.getLayoutParams().height);

        ADManager.showBanner();
        // Clicking the shown banner reports closeBanner and detaches its view from the frame.
        banner.performClick();
        assertEquals(1, told("closeBanner"));
        assertNull(banner.getParent());

        // A failure fed straight to the banner listener starts another load; after idle, banner()
        // finds a new view that is already visible, and success is counted a second time.
        ADManager._banner.onAdFailed("no fill");
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(2, told("onBannerSuccess"));
    }

    @Test
    public void interstitialShowsOverADimBackgroundReportsClicksAndClosesToTheNextAd() {
        ADManager.onAllInit();
        idle();
        assertEquals(1, told("onInterstitialSuccess"));
        // The overlay is the parent of the ad image and starts INVISIBLE rather than GONE once
        // loaded.
        View overlay = (View) activity.findViewById(R.id.img).getParent();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        int children = content().getChildCount();

        ADManager.showAdmobInterstitial();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Showing adds two children, with the overlay placed at the old end index, and records
        // onAdShow; clicking the image records onAdClick.
        assertEquals(children + 2, content().getChildCount());
        assertEquals(overlay, content().getChildAt(children));
        assertEquals(1, logged("NativeAd", "onAdShow"));
        activity.findViewById(R.id.img).performClick();
        assertEquals(1, logged("NativeAd", "onAdClick"));

        // The close button removes both the overlay and itself and reports close complete; after
        // idle the next ad has loaded and the child count is back where it started.
        activity.findViewById(R.id.close_iv).performClick();
        assertNull(overlay.getParent());
        assertNull(activity.findViewById(R.id.close_iv));
        assertEquals(1, told("onInterstitialCloseComplete"));
        idle();
        assertEquals(2, told("onInterstitialSuccess"));
        assertEquals(children, content().getChildCount());
    }

    @Test
    public void interstitialWithoutAnImageOrAfterAFailureLoadsAgain() throws Exception {
        ADManager.onAllInit();
        idle();
        // An ad with an empty image list is still followed by a load, seen as the second success
        // once idle runs.
        final List<INativeAdFile> noImage = Collections.emptyList();
        ADManager._interstitial.onAdSuccess(Collections.<INativeAdData>singletonList(new INativeAdData() {
            public List<INativeAdFile> getImgFiles() {
                return noImage;
            }

            public void onAdShow(View view) {
            }

            public void onAdClick(View view) {
            }
        }));
        idle();
        assertEquals(2, told("onInterstitialSuccess"));

        // After a failure the reload shows up only after a real-time wait of 2.5 seconds plus an
        // idle.
        ADManager._interstitial.onAdFailed(new NativeAdError(-1, "no fill"));
        Thread.sleep(2500);
        idle();
        assertEquals(3, told("onInterstitialSuccess"));
    }

    @Test
    public void rewardVideoRewardsLoadsTheNextAndClosesWhenNothingIsLoaded() {
        // Before init nothing is loaded, so showRewardVideo reports a close straight away.
        ADManager.showRewardVideo();
        assertEquals(1, told("onRewardVideoClose"));

        ADManager.onAllInit();
        idle();
        assertEquals(1, told("onRewardVideoSuccess"));
        // A loaded video reports close complete and close together, and idle then brings the next
        // success.
        ADManager.showRewardVideo();
        assertEquals(1, told("onRewardVideoCloseComplete"));
        assertEquals(2, told("onRewardVideoClose"));
        idle();
        assertEquals(2, told("onRewardVideoSuccess"));

        // After addRewardVideo, showing reports only a plain close, while close complete stays at
        // one.
        ADManager.addRewardVideo();
        ADManager.showRewardVideo();
        assertEquals(3, told("onRewardVideoClose"));
        assertEquals(1, told("onRewardVideoCloseComplete"));
    }
}
