package app.browser;

import tasks.PipRunnable;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;

/**
 * Bridge exposed to WebView JS as {@code window.AndroidPip}.
 * Page scripts call enterPip() when a video requests picture-in-picture.
 */
public final class PipBridge {

    public final BrowserFragment host;

    public PipBridge(BrowserFragment host) {
        this.host = host;
    }

    /**
     * Page JavaScript calls this off the UI thread, so the request is posted to it.
     * Picture-in-picture needs API 26; older versions ignore the call.
     */
    @JavascriptInterface
    public void enterPip() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        Activity activity = host.g();
        if (activity != null) {
            activity.runOnUiThread(new PipRunnable(13, host));
        }
    }
}
