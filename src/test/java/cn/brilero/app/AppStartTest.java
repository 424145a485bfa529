/*
 * Building MainActivity must create download_channel, select the home tab, and place a
 * BrowserFragment tagged tab_home in contentFrame, whose WebView loads the portal with JavaScript
 * on and a user agent ending in " appsite_app".
 */
package cn.brilero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.browser.BrowserFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startShowsTheHomeTabLoadingThePortal() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("download_channel"));
        assertEquals(R.id.nav_home, ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).getSelectedItemId());
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertTrue(home instanceof BrowserFragment);
        assertEquals("tab_home", home.getTag());
        WebView webView = home.requireView().findViewById(R.id.web_view);
        assertEquals("https://portal.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The leading space shows the tag is appended after the existing user agent string rather
        // than replacing it.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" appsite_app"));
    }
}
