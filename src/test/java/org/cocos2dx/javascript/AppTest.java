/*
 * Shared setup for the tests. Before each test it resets ADManager's static state, then starts
 * whatever activity the manifest's launcher intent names, which must be AppActivity. Subclasses
 * count log lines with logged and told, and drain the main looper with idle.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, from the manifest's launcher entry. */
abstract class AppTest {
    /**
     * Kept so a test can destroy the activity and check what happens on release.
     */
    ActivityController<? extends Activity> controller;
    AppActivity activity;

    @Before
    public void startFromLauncher() throws Exception {
        // ADManager's state is static and outlives each test's activity.
        ADManager.isSDKInit = false;
        ADManager._adCenter = null;
        ADManager._zfcmjisuan = null;
        ADManager.isDuration = false;
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent, not naming AppActivity, checks that the manifest launches
        // it; the cast below throws ClassCastException otherwise.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launched = Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start and resume, so ADManager already has the activity when the
        // test body begins.
        controller = Robolectric.buildActivity(launched.asSubclass(Activity.class), launch).setup();
        activity = (AppActivity) controller.get();
    }

    /**
     * Counts exact message matches only; a message with any extra text is not counted.
     */
    static int logged(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                count++;
            }
        }
        return count;
    }

    /** How often the game's script was told to run cc["SDKManager"].method(). */
    static int told(String method) {
        // Matches only calls without arguments, so onAppList with its string is never counted
        // here.
        return logged("evalString", "cc[\"SDKManager\"]." + method + "()");
    }

    static void idle() {
        // Runs only the tasks already due and does not move the looper clock, so delayed posts
        // such as the splash's dismissal stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
