/*
 * Checks the activity-facing calls of ADManager: the ad managers and three anti-addiction overlays
 * made at start, the privacy page launch with its tap debounce and per-company address, the
 * permission request, the installed package list passed to the script, and the overlays' show,
 * hide, text, language and countdown behaviour.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bigfuby.SpecialCuisineCookingGame.R;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends AppTest {

    @Test
    public void startCreatesTheManagersAndHiddenOverlays() {
        // Start has made every ad manager and attached each overlay to the activity, left GONE.
        assertNotNull(ADManager._banner);
        assertNotNull(ADManager._interstitial);
        assertNotNull(ADManager._rewardvideo);
        assertNotNull(ADManager._applist);
        for (ZfcmJiSuanView overlay : Arrays.asList(
                ADManager._zfcmjisuan, ADManager._zfcmxiuxi, ADManager._zfcmjiazhang)) {
            assertEquals(activity, overlay._activity);
            assertEquals(View.GONE, overlay._view.getVisibility());
        }
    }

    @Test
    public void privacyPageShowsTheCompanysUrlAndIgnoresASecondTapWithin500ms() throws Exception {
        // Two taps close together start only one activity, and the page loads the address of the
        // first tap.
        ADManager.onYinSiZhengCe();
        ADManager.onYinSiZhengCeErTong();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        YinSiZhengCeActivity page =
                Robolectric.buildActivity(YinSiZhengCeActivity.class, started).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.privacy-portal.example/port/api/protocal?p_type=1",
                shadowOf(web).getLastLoadedUrl());

        // After 700 ms, longer than the 500 ms window, a tap starts the page again.
        Thread.sleep(700);
        ADManager.onYinSiZhengCeErTong();
        assertEquals("http://www.privacy-portal.example/port/api/protocal?p_type=2",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Clearing isDuration lets a tap through at once without waiting out the window.
        ADManager.isDuration = false;
        // The company is switched for one tap and restored in finally so later tests see the
        // default; that company's address carries an extra p_plat parameter.
        ADS_KEYS.company_name = COMPANY_NAME.COMPANY_NAME_BULUDAER;
        try {
            ADManager.onYinSiZhengCeErTong();
        } finally {
            ADS_KEYS.company_name = COMPANY_NAME.COMPANY_NAME_TONGSHUO;
        }
        assertEquals("http://www.privacy-portal.example/port/api/protocal?p_plat=partner-b.example&p_type=2",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void showAuthorityKeepsTheFlagAndAsksForThePermissions() {
        // The flag is kept in local storage as the string "true", and the last request must
        // include phone state and external storage permissions.
        ADManager.showAuthority();
        assertEquals("true", Cocos2dxLocalStorage.getItem("requestAuthority"));
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)));
    }

    @Test
    public void getAppListHandsTheInstalledPackagesToTheScript() {
        // A fake installed package must appear in the onAppList script along with the app's own
        // package; the script is read from the first evalString log entry.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        ADManager.getAppList();
        String script = ShadowLog.getLogsForTag("evalString").get(0).msg;
        assertTrue(script, script.startsWith("cc[\"SDKManager\"].onAppList(\""));
        assertTrue(script, script.contains("com.example.other"));
        assertTrue(script, script.contains(activity.getPackageName()));
    }

    @Test
    public void antiAddictionOverlaysShowHideTakeTextAndCountDown() {
        // Each overlay goes VISIBLE on its Show call and GONE on its Hide call.
        ADManager.ShowZfcmJiSuan();
        assertEquals(View.VISIBLE, ADManager._zfcmjisuan._view.getVisibility());
        ADManager.HideZfcmJiSuan();
        assertEquals(View.GONE, ADManager._zfcmjisuan._view.getVisibility());

        ADManager.ShowZfcmXiuXi();
        // Text set on the rest overlay replaces what the layout gave it.
        ADManager.TextZfcmXiuXi("休息一下");
        assertEquals(View.VISIBLE, ADManager._zfcmxiuxi._view.getVisibility());
        assertEquals("休息一下", ADManager._zfcmxiuxi._text.getText().toString());
        ADManager.HideZfcmXiuXi();
        assertEquals(View.GONE, ADManager._zfcmxiuxi._view.getVisibility());

        ZfcmJiaZhangView parents = ADManager._zfcmjiazhang;
        // Switching language rewrites the parents' overlay text from the matching string resource.
        ADManager.ChangeLanguage_en();
        assertEquals(activity.getString(R.string.zfcm_jiazhang_en), parents._text.getText().toString());
        ADManager.ChangeLanguage_cn();
        String chinese = activity.getString(R.string.zfcm_jiazhang_cn);
        assertEquals(chinese, parents._text.getText().toString());

        ADManager.ShowZfcmJiaZhang();
        // The countdown appends " (5)" to the current text; the overlay is still visible at 3
        // seconds and gone by 6.
        ADManager.DaoJiShiZfcmXiuXi();
        assertEquals(chinese + " (5)", parents._text.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, parents._view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, parents._view.getVisibility());
    }
}
