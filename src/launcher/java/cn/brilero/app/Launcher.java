/*
 * Runs the app outside a device by handing the single test method start to JUnitCore; a JUnit test
 * takes no arguments, so main passes the tab name through the "launcher.tab" system property.
 * start lets Robolectric build MainActivity through create, start and resume, then prints the
 * screen. If a tab was named, it resolves "nav_" plus the name to a resource id, selects that
 * item, runs the posted main-looper work and prints again. print reports the selected item's entry
 * name, each fragment that is not hidden, and the last URL loaded into that fragment's web view.
 */
package cn.brilero.app;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric, its host here: Robolectric creates YhzApp and MainActivity from
 * the manifest as Android would. Prints what the screen holds; given a tab name (home, apps, mine)
 * it then selects that tab through the bottom navigation and prints again.
 */
@RunWith(RobolectricTestRunner.class)
public final class Launcher {
    public static void main(String[] args) {
        // An empty string means no tab, so start only prints once.
        System.setProperty("launcher.tab", args.length > 0 ? args[0] : "");
        // Request.method runs start alone, under the RobolectricTestRunner named in @RunWith.
        Result result = new JUnitCore().run(Request.method(Launcher.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only if start passed; any failure's trace has already gone to
        // stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity);
        String tab = System.getProperty("launcher.tab");
        if (!tab.isEmpty()) {
            // For example "apps" looks up the id "nav_apps"; getIdentifier gives 0 for a name with
            // no such id.
            int id = activity.getResources().getIdentifier("nav_" + tab, "id", activity.getPackageName());
            if (id == 0) {
                throw new IllegalArgumentException("No tab " + tab + ": home, apps or mine");
            }
            System.out.println("-- selecting " + tab);
            ((BottomNavigationView) activity.binding.bottomNav).setSelectedItemId(id);
            // The fragment changes that follow a selection are posted to the main looper, so
            // idling runs them before the second print.
            shadowOf(activity.getMainLooper()).idle();
            print(activity);
        }
    }

    private static void print(MainActivity activity) {
        BottomNavigationView nav = (BottomNavigationView) activity.binding.bottomNav;
        System.out.println("selected tab: " + activity.getResources().getResourceEntryName(nav.getSelectedItemId()));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isHidden()) {
                continue;
            }
            System.out.println("visible fragment: " + fragment.getClass().getSimpleName() + " tagged " + fragment.getTag());
            // A fragment may have no view; then there is no web view to report.
            WebView webView = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.web_view);
            if (webView != null) {
                // Robolectric's shadow records the last URL handed to the WebView to load.
                System.out.println("web view loads: " + shadowOf(webView).getLastLoadedUrl());
            }
        }
    }
}
