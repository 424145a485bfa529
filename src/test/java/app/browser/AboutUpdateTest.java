/*
 * Robolectric tests of the About tab and the update check against a local UpdateServer that serves
 * a temp file. @Before creates the file, starts the server and points "update_url" in app_prefs at
 * it. Each test writes the document with serve and then launches MainActivity. settle waits for
 * the background executor, then runs what it posted to the main looper, so results reach the
 * screen. The cases cover the About rows' dialogs, each manual check outcome, and the launch check
 * that offers an update once and stays quiet on no update or an error.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cn.brilero.app.MainActivity;
import cn.brilero.app.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {
    private Path document;
    private UpdateServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        document = Files.createTempFile("update", ".json");
        server = new UpdateServer(0, document);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putString("update_url", server.url()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.deleteIfExists(document);
    }

    private void serve(int versionCode, String changelog) throws Exception {
        // For example serve(2, "Faster pages") gives versionCode 2 and versionName "2.0";
        // changelog goes in unescaped, so it must not hold quotes.
        Files.write(document, ("{\"versionCode\":" + versionCode + ",\"versionName\":\"" + versionCode
                + ".0\",\"downloadUrl\":\"https://portal.example/app.apk\",\"changelog\":\"" + changelog + "\"}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Lets the update check on the background executor finish, then runs what it posted. */
    private static void settle() throws Exception {
        // get() returns once the executor has reached the empty task; idling then runs what the
        // check posted.
        BackgroundExecutor.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch() throws Exception {
        // setup drives create, start and resume; the check started at launch is then settled.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private View aboutTab() {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_mine);
        return activity.getSupportFragmentManager().findFragmentByTag("tab_mine").requireView();
    }

    private static CharSequence title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText();
    }

    private static String body(Dialog dialog) {
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        // A dialog's body is either the first child of its custom view or the standard message
        // view.
        return ((TextView) (custom.getChildCount() > 0 ? custom.getChildAt(0) : dialog.findViewById(android.R.id.message))).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndItsRowsOpenTheirDialogs() throws Exception {
        serve(1, "");
        launch();
        View about = aboutTab();
        assertEquals(activity.getString(R.string.version_text, "1.0"), ((TextView) about.findViewById(R.id.version_text)).getText());

        about.findViewById(R.id.license_row).performClick();
        Dialog license = ShadowDialog.getLatestDialog();
        assertEquals(activity.getText(R.string.license_title), title(license));
        assertEquals(activity.getString(R.string.license_text), body(license));

        about.findViewById(R.id.contact_row).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals(activity.getText(R.string.contact_title), title(contact));
        assertEquals(activity.getString(R.string.contact_text), body(contact));
    }

    @Test
    public void theUpdateRowShowsEachOutcome() throws Exception {
        serve(1, "");
        launch();
        View about = aboutTab();
        TextView status = about.findViewById(R.id.update_status);
        View row = about.findViewById(R.id.update_row);

        // The status changes to update_checking before settle, which shows the fetch itself has
        // not run yet.
        row.performClick();
        assertEquals(activity.getString(R.string.update_checking), status.getText().toString());
        settle();
        assertEquals(activity.getString(R.string.update_latest), status.getText().toString());

        // Every click fetches the document again, so rewriting it changes the next outcome.
        serve(2, "Faster pages");
        row.performClick();
        settle();
        assertEquals(activity.getString(R.string.update_available, "2.0"), status.getText().toString());
        Fragment offer = activity.getSupportFragmentManager().findFragmentByTag("update_dialog");
        assertTrue(offer instanceof UpdateDialogFragment);

        // Text that is not JSON makes the check fail; only the prefix is compared because the rest
        // is the parser's message.
        Files.write(document, "not json".getBytes(StandardCharsets.UTF_8));
        row.performClick();
        settle();
        assertTrue(status.getText().toString().startsWith(activity.getString(R.string.update_failed, "")));
    }

    @Test
    public void theDailyCheckOffersANewerVersionOnce() throws Exception {
        serve(2, "");
        launch();
        // A served 2 is newer than the installed version, so the launch check opens the offer
        // without visiting About.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0", title(offer).toString());
        assertEquals("是否前往下载最新版本？", body(offer));
        // The positive button should start an ACTION_VIEW intent for the served downloadUrl.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://portal.example/app.apk", download.getDataString());

        // After the reset, the test expects a second launch to open no dialog.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDailyCheckShowsNothingForNoUpdateOrAnError() throws Exception {
        serve(1, "");
        launch();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update_dialog"));

        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().remove("last_update_check").commit();
        server.stop();
        launch();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update_dialog"));
    }
}
