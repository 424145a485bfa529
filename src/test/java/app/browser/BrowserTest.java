/*
 * Checks, under Robolectric, how the home tab's WebView client loads the ad-host list, blocks
 * requests, overrides navigation, injects scripts on page start and finish, and reloads a blank
 * tab. Each test starts from a fresh MainActivity built in start(), which takes the home
 * BrowserFragment, its WebView and the AdBlockClient installed on that WebView. The request
 * helpers build stub WebResourceRequests, and the tests pass them straight to the client's
 * callbacks. AdHosts.blockedHosts is a static set shared by every test, so the ad-host test puts
 * its entries back in a finally block.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.brilero.app.MainActivity;
import cn.brilero.app.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private MainActivity activity;
    private BrowserFragment home;
    private WebView webView;
    private AdBlockClient client;

    @Before
    public void start() {
        // The prefs entry is written before setup() so the activity sees a recent
        // last_update_check while it is created; commit() writes synchronously, so the value is
        // stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putLong("last_update_check", System.currentTimeMillis()).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's fragment is found by its tag "tab_home", and the cast fails if that tab
        // is not a BrowserFragment.
        home = (BrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_home");
        webView = home.requireView().findViewById(R.id.web_view);
        // The shadow returns whatever WebViewClient the fragment installed, so the cast ties every
        // test here to AdBlockClient.
        client = (AdBlockClient) shadowOf(webView).getWebViewClient();
    }

    /**
     * Overload for the usual case of a request that is not a redirect.
     */
    private static WebResourceRequest request(String url, boolean mainFrame, boolean gesture) {
        return request(url, mainFrame, gesture, false);
    }

    /**
     * The stub answers only what the client reads: the parsed URL, the frame, redirect and gesture
     * flags, a GET method and an empty header map.
     */
    private static WebResourceRequest request(String url, boolean mainFrame, boolean gesture, boolean redirect) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return gesture; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Asks the client about a subresource with no gesture. A block shows up as a returned response
     * with MIME type text/plain; null means the WebView loads the request as usual.
     */
    private boolean blocked(String url) {
        WebResourceResponse response = client.shouldInterceptRequest(webView, request(url, false, false));
        return response != null && response.getMimeType().equals("text/plain");
    }

    @Test
    public void theAdHostListIsReadOnceSkippingBlankAndCommentLines() throws Exception {
        // Builds the expected set as the loader must: lines that are blank, or start with # once
        // trimmed, are skipped, and the rest are trimmed and lower-cased with Locale.ROOT, so
        // repeated hosts fold into one entry.
        Set<String> listed = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get("src/main/assets/ad_hosts.txt"))) {
            if (!line.isBlank() && !line.trim().startsWith("#")) {
                listed.add(line.trim().toLowerCase(Locale.ROOT));
            }
        }
        assertEquals(listed, AdHosts.blockedHosts);

        // Emptying the set and then switching tab shows the list is not read again, since a reload
        // would refill it. The finally block restores the entries so later tests still see the
        // full list.
        Set<String> kept = new HashSet<>(AdHosts.blockedHosts);
        AdHosts.blockedHosts.clear();
        try {
            ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_apps);
            assertTrue(AdHosts.blockedHosts.isEmpty());
        } finally {
            AdHosts.blockedHosts.addAll(kept);
        }
    }

    @Test
    public void requestBlockingRules() {
        // Blocked: a listed host, a subdomain of it, port 8888 with an /ads/ path, and a host
        // whose first label is two letters followed by eight digits.
        assertTrue(blocked("https://doubleclick.net/pixel.gif"));
        assertTrue(blocked("https://stats.g.doubleclick.net/pixel.gif"));
        assertTrue(blocked("http://cdn.example:8888/ads/banner.js"));
        assertTrue(blocked("https://ab12345678.example/x.js"));

        // Not blocked: the same letter-and-digit label one level deeper or under an exempt host,
        // port 8080, a non-ad path on 8888, an all-digit label, and an ordinary page.
        assertFalse(blocked("https://ab12345678.appsite.example/x.js"));
        assertFalse(blocked("https://ab12345678.lanzoub.com/file"));
        assertFalse(blocked("http://cdn.example:8080/ads/banner.js"));
        assertFalse(blocked("http://cdn.example:8888/static/app.js"));
        assertFalse(blocked("https://123456789.example/x.js"));
        assertFalse(blocked("https://news.example/index.html"));
    }

    @Test
    public void navigationRules() {
        // An intent: URL whose fallback is a percent-encoded https address. With no app for the
        // zxing scheme, the client loads the decoded fallback and starts no activity.
        String fallback = "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fnews.example%2Fscan;end";
        assertTrue(client.shouldOverrideUrlLoading(webView, request(fallback, true, true)));
        assertEquals("https://news.example/scan", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A javascript: fallback is not loaded: the last loaded URL stays the earlier https one,
        // yet the call still returns true.
        String scripted = "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=javascript%3Aalert(1);end";
        assertTrue(client.shouldOverrideUrlLoading(webView, request(scripted, true, true)));
        assertEquals("https://news.example/scan", shadowOf(webView).getLastLoadedUrl());

        ComponentName scanner = new ComponentName("com.example.scanner", "com.example.scanner.Scan");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("zxing");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(scanner, filter);
        assertTrue(client.shouldOverrideUrlLoading(webView, request(fallback, true, true)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("zxing://scan/", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));

        // A mailto: link is handed off as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:help@news.example", true, true)));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // With a page loaded, a main-frame jump to another host without a gesture is cancelled
        // (true). The navigation goes ahead (false) with a gesture, on a redirect, for an allowed
        // host, or in a subframe.
        webView.loadUrl("https://news.example/story");
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://pop.example/", true, false)));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://pop.example/", true, true)));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.news.example/", true, false, true)));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.lanzoub.com/", true, false)));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://pop.example/", false, false)));
    }

    @Test
    public void pageStartAndFinishInjectScriptsAndSetTheMenu() {
        List<String> scripts = new ArrayList<>();
        // This WebView records each script passed to evaluateJavascript instead of running it, so
        // the tests can count and inspect the injected code.
        WebView recording = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                scripts.add(script);
            }
        };
        ProgressBar progress = home.requireView().findViewById(R.id.progress_bar);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);

        // On an ordinary site, page start shows the progress bar and injects two scripts. Page
        // finish hides the bar and injects two more, the fourth containing patchVideo, and the
        // first nav item stops being checkable.
        client.onPageStarted(recording, "https://news.example/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(2, scripts.size());
        client.onPageFinished(recording, "https://news.example/");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(4, scripts.size());
        assertTrue(scripts.get(3).contains("patchVideo"));
        assertFalse(nav.getMenu().getItem(0).isCheckable());

        scripts.clear();
        // On this site only two scripts are injected in all, the first offering
        // picture-in-picture, and the first nav item becomes checkable again.
        client.onPageStarted(recording, "https://www.appsite.example/", null);
        client.onPageFinished(recording, "https://www.appsite.example/");
        assertEquals(2, scripts.size());
        assertTrue(scripts.get(0).contains("requestPictureInPicture"));
        assertTrue(scripts.get(1).contains("patchVideo"));
        assertTrue(nav.getMenu().getItem(0).isCheckable());

        // The chrome client copies page progress into the progress bar, so 40 shows as 40.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
    }

    @Test
    public void aTabShownAgainWithABlankPageReloadsItsStartUrl() {
        // Loading an empty URL leaves the tab blank. Switching away and back, then running the
        // queued main-looper tasks, must reload the portal start URL with the AndroidPip bridge
        // attached to the WebView.
        webView.loadUrl("");
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        nav.setSelectedItemId(R.id.nav_mine);
        nav.setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://portal.example", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidPip"));
    }
}
