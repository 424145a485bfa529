/*
 * The constructor takes the typed widgets, but the fields widen them to View, so
 * WebViewChromeClient casts progressBar back to ProgressBar.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Views of fragment_browser. */
public final class ProgressBinding {
    public final FrameLayout root;
    public final View progressBar;
    public final View webView;

    public ProgressBinding(FrameLayout root, ProgressBar progressBar, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
