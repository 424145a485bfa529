/*
 * Checks fullscreen video and picture-in-picture handling across MainActivity and the home
 * BrowserFragment, using a shadow activity that keeps the last params passed to
 * setPictureInPictureParams and enterPictureInPictureMode. Setup clears those static fields,
 * declares the PiP system feature and fetches the home WebView's chrome client. showVideo() hands
 * that client a custom view whose hide callback sets the hidden flag. The tests then drive back
 * presses, the page bridge and user-leave hints, and read the recorded params and view visibility.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.brilero.app.MainActivity;
import cn.brilero.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FullscreenPipTest.PipRecordingActivity.class)
public class FullscreenPipTest {
    /** Robolectric's activity, which also keeps the picture-in-picture params it is given. */
    @Implements(Activity.class)
    public static class PipRecordingActivity extends ShadowActivity {
        /**
         * The fields are static because Robolectric creates the shadow instances itself; start()
         * clears both so no value carries over between tests.
         */
        static PictureInPictureParams set;
        static PictureInPictureParams entered;

        @Implementation
        protected void setPictureInPictureParams(PictureInPictureParams params) {
            set = params;
        }

        @Implementation
        @Override
        protected boolean enterPictureInPictureMode(PictureInPictureParams params) {
            entered = params;
            // Calls through so Robolectric still switches the activity into PiP, which
            // isInPictureInPictureMode later reports.
            return super.enterPictureInPictureMode(params);
        }
    }

    private MainActivity activity;
    private BrowserFragment home;
    private WebChromeClient chromeClient;
    private boolean hidden;

    @Before
    public void start() {
        PipRecordingActivity.set = null;
        PipRecordingActivity.entered = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putLong("last_update_check", System.currentTimeMillis()).commit();
        // The feature is declared before the activity is built, so PiP is reported as supported
        // for the whole test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (BrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_home");
        chromeClient = shadowOf((WebView) home.requireView().findViewById(R.id.web_view)).getWebChromeClient();
    }

    private View showVideo() {
        View video = new View(activity);
        // The callback only sets hidden, so a test can see whether the fragment called
        // onCustomViewHidden.
        chromeClient.onShowCustomView(video, () -> hidden = true);
        return video;
    }

    @Test
    public void fullscreenVideoCoversTheTabsUntilBack() {
        ViewGroup container = activity.findViewById(R.id.fullscreen_container);
        View nav = activity.findViewById(R.id.bottomNav);
        View video = showVideo();
        // Showing the video puts it in the fullscreen container, hides the nav bar, stores it in
        // customView and turns on auto-enter PiP.
        assertSame(video, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, nav.getVisibility());
        assertSame(video, home.customView);
        assertTrue(PipRecordingActivity.set.isAutoEnterEnabled());

        // Back first leaves fullscreen: the container empties and hides, the nav bar returns, the
        // hide callback runs, both fields clear, auto-enter is turned off and the activity does
        // not finish.
        activity.onBackPressed();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertTrue(hidden);
        assertNull(home.customView);
        assertNull(home.customViewCallback);
        assertFalse(PipRecordingActivity.set.isAutoEnterEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePageBridgeEntersPictureInPictureAt16To9() {
        PipBridge bridge = (PipBridge) shadowOf((WebView) home.requireView().findViewById(R.id.web_view))
                .getJavascriptInterface("AndroidPip");
        // The page-side bridge enters PiP directly, with the aspect ratio fixed at 16:9.
        bridge.enterPip();
        assertTrue(activity.isInPictureInPictureMode());
        assertEquals(new Rational(16, 9), PipRecordingActivity.entered.getAspectRatio());
    }

    @Test
    public void leavingTheAppEntersPictureInPictureOnlyWithAFullscreenVideo() {
        // Without a fullscreen video, leaving the app does not enter PiP; after showVideo() the
        // same hint does.
        activity.onUserLeaveHint();
        assertFalse(activity.isInPictureInPictureMode());

        showVideo();
        activity.onUserLeaveHint();
        assertTrue(activity.isInPictureInPictureMode());

        View nav = activity.findViewById(R.id.bottomNav);
        Configuration configuration = activity.getResources().getConfiguration();
        // The nav bar is hidden while in PiP and shown again when PiP ends.
        activity.onPictureInPictureModeChanged(true, configuration);
        assertEquals(View.GONE, nav.getVisibility());
        activity.onPictureInPictureModeChanged(false, configuration);
        assertEquals(View.VISIBLE, nav.getVisibility());
    }
}
