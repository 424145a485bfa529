/*
 * Shows a web page in an in-app WebView. u inflates the layout and builds the binding, and C then
 * configures that WebView with the ad-blocking client, the picture-in-picture bridge, the chrome
 * client and the download listener, so C needs u to have run first. s loads the shared block list
 * once per process and records the host. v and w clear the binding and the host again, and the
 * start URL comes from the arg_url argument.
 */
package app.browser;

import binding.ProgressBinding;
import cn.brilero.app.R;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/** WebView-based in-app browser fragment. */
public final class BrowserFragment extends X.v_2 {
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Holds the root, progress bar and web view; set when the layout is inflated and set to null
     * by v.
     */
    public ProgressBinding binding;
    /**
     * The context given to s when it implements BrowserHost, else null; cleared by w.
     */
    public BrowserHost host;

    /**
     * Any saved state is restored first, and the start URL loads only if the WebView still has no
     * URL, so a restored page is not replaced.
     */
    @Override public void C(View view, Bundle savedInstanceState) {
        WebView webView = (WebView) binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Appends a marker token to the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " appsite_app");
        // The name must match the window.AndroidPip checks in the scripts AdBlockClient injects.
        webView.addJavascriptInterface(new PipBridge(this), "AndroidPip");
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new AdBlockClient(this));
        webView.setDownloadListener(new BrowserDownloadListener(this));
        if (savedInstanceState != null) webView.restoreState(savedInstanceState);
        CharSequence cur = webView.getUrl();
        if (cur == null || cur.length() == 0) webView.loadUrl(getStartUrl());
    }

    /**
     * Returns the arg_url argument, or an empty string when there are no arguments or no such key.
     */
    public String getStartUrl() {
        String url = null;
        BaseBundle bundle = this.f;
        if (bundle != null) url = bundle.getString("arg_url");
        return url != null ? url : "";
    }

    @Override public void s(Context context) {
        super.s(context);
        BrowserHost host = null;
        // Double-checked on the volatile flag with a lock on the shared instance, so the asset is
        // parsed once per process even if several calls race.
        if (!AdHosts.adHostsLoaded) {
            synchronized (AdHosts.INSTANCE) {
                if (!AdHosts.adHostsLoaded) {
                    try {
                        InputStream stream = context.getApplicationContext().getAssets().open("ad_hosts.txt");
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                        try {
                            Iterator<String> it = TextStreamsKt.lineSequence(reader).iterator();
                            while (it.hasNext()) {
                                // Each line is trimmed; blank lines and lines starting with # are
                                // skipped, and the rest are stored lowercase, so "  Ads.Example "
                                // becomes ads.example.
                                String line = StringsKt.trim(it.next()).toString();
                                if (line.length() > 0 && !line.startsWith("#")) {
                                    HashSet<String> localBlocked = AdHosts.blockedHosts;
                                    String localTrimmed = line.toLowerCase(Locale.ROOT);
                                    localBlocked.add(localTrimmed);
                                }
                            }
                        } catch (Throwable t) {
                            // The reader is closed on both the failing and the normal path; the
                            // failure then reaches the outer catch.
                            CloseableKt.closeFinally(reader, t);
                            throw t;
                        }
                        CloseableKt.closeFinally(reader, null);
                    } catch (Exception e) {
                        // A missing or unreadable list is ignored
                    }
                    // Set even after a failed read, so a missing list is not retried and
                    // list-based blocking stays off.
                    AdHosts.adHostsLoaded = true;
                }
            }
        }
        if (context instanceof BrowserHost) {
            host = (BrowserHost) context;
        }
        this.host = host;
    }

    /**
     * The local id tracks which lookup failed, so the exception names the missing view:
     * progress_bar if the progress bar is absent, web_view if only the web view is.
     */
    @Override public View u(LayoutInflater inflater, ViewGroup container) {
        View inflated = inflater.inflate(R.layout.fragment_browser, container, false);
        int id = R.id.progress_bar;
        ProgressBar progress = (ProgressBar) T.k_2.i(inflated, R.id.progress_bar);
        if (progress != null) {
            id = R.id.web_view;
            WebView web = (WebView) T.k_2.i(inflated, R.id.web_view);
            if (web != null) {
                this.binding = new ProgressBinding((FrameLayout) inflated, progress, web);
                FrameLayout root = (FrameLayout) inflated;
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: " + inflated.getResources().getResourceName(id));
    }

    /**
     * Clears the binding; y checks it for null before use.
     */
    @Override public void v() {
        this.E = true;
        this.binding = null;
    }

    /**
     * Clears host; AdBlockClient checks it for null before updating the bottom menu.
     */
    @Override public void w() {
        this.E = true;
        this.host = null;
    }

    /**
     * Acts only when called with false: with a binding and a web view that has no URL yet, the
     * start URL is loaded; otherwise nothing happens.
     */
    @Override public void y(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            CharSequence currentUrl = null;
            ProgressBinding progressBinding = this.binding;
            WebView webView;
            if (progressBinding != null && (webView = (WebView) progressBinding.webView) != null) {
                currentUrl = webView.getUrl();
            }
            if (currentUrl == null || currentUrl.length() == 0) {
                ProgressBinding progressBinding2 = this.binding;
                WebView webView2;
                if (progressBinding2 != null && (webView2 = (WebView) progressBinding2.webView) != null) {
                    webView2.loadUrl(getStartUrl());
                }
            }
        }
    }
}
