/*
 * Robolectric tests drive MainActivity through its bottom navigation, back button and
 * configuration changes, then check which tab fragments exist and show, the content padding and
 * the status-bar icon appearance. Each test calls launch() to build a fresh activity. select()
 * changes the navigation item and then idles the main looper, so the queued fragment transactions
 * have run before tab() looks the fragments up by tag.
 */
package cn.brilero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.browser.AboutFragment;
import app.browser.BrowserFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Kept so that configurationChange() acts on the same activity, and so that get() afterwards
     * shows whether the activity was recreated.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * commit() writes synchronously, so the timestamp is stored before launch() creates the
     * activity.
     */
    @Before
    public void start() {
        // The day's update check has run already.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putLong("last_update_check", System.currentTimeMillis()).commit();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Idling matters because committed fragment transactions are posted to the main looper;
     * without it, tab() could return null for a newly selected tab.
     */
    private void select(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no fragment has the tag, which the back-button test relies on after the
     * download list is popped.
     */
    private Fragment tab(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tabsAreCreatedOnceAndOnlyTheSelectedOneShows() {
        launch();
        // The home tab is fetched before any select, so it must exist right after launch.
        Fragment home = tab("tab_home");
        select(R.id.nav_apps);
        Fragment apps = tab("tab_apps");
        assertTrue(apps instanceof BrowserFragment);
        assertEquals("https://portal.example/sitetag/android%E5%AE%A2%E6%88%B7%E7%AB%AF/",
                shadowOf((WebView) apps.requireView().findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(home.isHidden());

        select(R.id.nav_mine);
        assertTrue(tab("tab_mine") instanceof AboutFragment);
        // The mine tab paints the content frame in custom_color; returning home sets it back to
        // color 0, as the last assertion checks.
        assertEquals(activity.getColor(R.color.custom_color),
                ((ColorDrawable) activity.findViewById(R.id.contentFrame).getBackground()).getColor());

        select(R.id.nav_home);
        // Selecting home twice must not create a second fragment: the same instance stays and the
        // total is still 3, one per tab.
        select(R.id.nav_home);
        assertSame(home, tab("tab_home"));
        assertFalse(home.isHidden());
        assertTrue(apps.isHidden() && tab("tab_mine").isHidden());
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(0, ((ColorDrawable) activity.findViewById(R.id.contentFrame).getBackground()).getColor());
    }

    @Test
    public void backClosesTheDownloadListThenGoesBackInTheWebViewThenLeaves() {
        launch();
        select(R.id.nav_mine);
        // The click pushes the download list as the one back-stack entry; idling lets that
        // transaction run.
        tab("tab_mine").requireView().findViewById(R.id.download_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager manager = activity.getSupportFragmentManager();
        assertEquals(1, manager.getBackStackEntryCount());
        // The first back press pops that entry, so after idling no fragment has the
        // download_manager tag.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tab("download_manager"));

        select(R.id.nav_home);
        WebView webView = tab("tab_home").requireView().findViewById(R.id.web_view);
        // With the shadow reporting history, back must call goBack() exactly once and leave the
        // activity running.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        // With no history left, back falls through and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentKeepsClearOfTheSystemBars() {
        launch();
        assertFalse(activity.getWindow().decorFitsSystemWindows());
        View root = activity.findViewById(R.id.fragment_container);
        // System-bar insets of 24 at the top and 48 at the bottom should reappear as the
        // container's top and bottom padding.
        WindowInsets insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build().toWindowInsets();
        root.dispatchApplyWindowInsets(insets);
        assertEquals(24, root.getPaddingTop());
        assertEquals(48, root.getPaddingBottom());
    }

    @Test
    public void statusBarIconsAreLightOnlyInDayMode() {
        launch();
        int lightIcons = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // Masking keeps only the light-status-bar bit, so the result equals that bit in day mode
        // and is 0 in night mode.
        assertEquals(lightIcons, activity.getWindow().getInsetsController().getSystemBarsAppearance() & lightIcons);

        // The qualifier applies only to activities created afterwards, so a second launch() is
        // needed.
        RuntimeEnvironment.setQualifiers("+night");
        launch();
        assertEquals(0, activity.getWindow().getInsetsController().getSystemBarsAppearance() & lightIcons);
    }

    @Test
    public void onlyANightModeFlipRecreatesAndTheTabsComeBack() {
        launch();
        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(rotated);
        // Rotation keeps the same activity instance, so it is not recreated.
        assertSame(activity, controller.get());

        Configuration night = new Configuration(activity.getResources().getConfiguration());
        // Clearing the night bits before setting UI_MODE_NIGHT_YES leaves the other uiMode bits as
        // they were.
        night.uiMode = (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
        controller.configurationChange(night);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(activity, controller.get());
        // Reassigned so that tab() reads the recreated activity's fragment manager.
        activity = controller.get();
        // Only the home tab had been created, so the recreated activity holds one restored
        // fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(tab("tab_home") instanceof BrowserFragment);
    }
}
