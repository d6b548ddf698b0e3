/*
 * Robolectric checks of ADManager's non-ad jobs, called as the script would call them: saving and
 * sharing a screenshot, the rate and open-link dialogs, the locale getters and the exit prompt.
 * Each result is read from Robolectric's shadows: inserted content rows, the latest AlertDialog,
 * started intents and log lines.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADManagerJobsTest extends AppTest {

    /**
     * Native graphics make Bitmap.compress write real PNG data, so the file at the path holds an
     * actual image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotIsSavedToTheGalleryAndShared() throws Exception {
        String path = ADManager.getSDPictures();
        // The test expects the app's external files directory followed by the package name and
        // .png, such as .../files/<package>.png.
        assertEquals(activity.getExternalFilesDir(null) + "/" + activity.getPackageName() + ".png", path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // An 8 by 8 bitmap is enough; its pixels are never checked.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ADManager.savePrintScreen(path);
        // Saving must insert a row into the shared images collection and then show a dialog whose
        // title ends in a full-width exclamation mark.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals("Success！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ADManager.sendEmailPrintScreen(path);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("E-mail", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Here is the best app for you!", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("file://" + path), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateOpensTheStoreAndOpenOtherOpensTheUriOrLogsWithoutAHandler() {
        ADManager.showCommon();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this APP", shadowOf(rate).getTitle().toString());
        // idle runs whatever the click left queued on the main looper, so the store intent can be
        // read afterwards.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());

        // A link that resolves must start an ACTION_VIEW intent carrying that URI.
        ADManager.onOpenOther("https://example.com/game");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/game"), view.getData());

        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity matches, so the calls that follow take the no-handler path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ADManager.onCommon();
        ADManager.onOpenOther("other://nothing");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing is started, and the two calls together must leave two log lines under the tag
        // common.
        assertEquals(2, ShadowLog.getLogsForTag("common").size());
    }

    @Test
    public void localeGettersFollowTheDefaultLocale() {
        // The default locale is shared by the whole JVM, so finally restores it and later tests
        // are unaffected.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            // Locale.FRANCE gives the country as upper-case FR and the language as lower-case fr,
            // and the getters must return these as they are.
            assertEquals("FR", ADManager.getCountry());
            assertEquals("fr", ADManager.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void exitAsksBeforeEndingTheGame() {
        ADManager.showExit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The Chinese message and the yes label are compared literally, and the negative button
        // must dismiss the prompt.
        assertEquals("是否退出游戏?", shadowOf(exit).getMessage().toString());
        assertEquals("是", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
    }
}
