/*
 * BrowserFragment's WebView calls these methods. onProgressChanged forwards the page's 0–100
 * progress to the progress bar while the fragment has a binding. onShowCustomView puts a page's
 * fullscreen view into the activity's fullscreenContainer, hides the bottom navigation and stores
 * the view and its callback on the fragment. onHideCustomView reads those two fields to undo each
 * step, so a show must come before its hide.
 */
package app.browser;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import binding.MainLayout;
import binding.ProgressBinding;
import cn.brilero.app.MainActivity;

/** Moves the progress bar with the page and shows a page's fullscreen video over the tabs. */
public final class WebViewChromeClient extends WebChromeClient {
    public final BrowserFragment fragment;

    public WebViewChromeClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBinding binding = fragment.binding;
        // With no binding the progress value is dropped.
        if (binding != null) {
            ((ProgressBar) binding.progressBar).setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second one is refused at once.
        if (fragment.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        MainActivity activity = (MainActivity) fragment.F();
        MainLayout layout = activity.binding;
        FrameLayout container = (FrameLayout) layout.fullscreenContainer;
        // MATCH_PARENT in both directions makes the video fill the container.
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        layout.bottomNav.setVisibility(View.GONE);
        // onHideCustomView needs these two fields; without them it would return at once and leave
        // the view on screen.
        fragment.customView = view;
        fragment.customViewCallback = callback;
        // true while the fullscreen view is up, false once it is gone.
        activity.updatePipParams(true);
    }

    @Override
    public void onHideCustomView() {
        View view = fragment.customView;
        // A hide with no stored view does nothing.
        if (view == null) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.F();
        MainLayout layout = activity.binding;
        FrameLayout container = (FrameLayout) layout.fullscreenContainer;
        container.removeView(view);
        container.setVisibility(View.GONE);
        layout.bottomNav.setVisibility(View.VISIBLE);
        CustomViewCallback callback = fragment.customViewCallback;
        // The fields are cleared before the callback is told, so the fragment already records no
        // custom view when the WebView reacts.
        fragment.customView = null;
        fragment.customViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
        activity.updatePipParams(false);
    }
}
