/*
 * Does nothing if fragment.g() returns null. Otherwise it resets PlatformHelper's shared static
 * builder first, so no earlier setting carries over, sets a 16:9 aspect ratio on it and enters
 * picture-in-picture with the built params.
 */
package tasks;

import android.app.Activity;
import android.util.Rational;

import app.browser.BrowserFragment;
import platform.PlatformHelper;

/** Puts the browser's activity into picture-in-picture at 16:9, on the main thread. */
public final class PipRunnable implements Runnable {
    public final int kind;
    public final BrowserFragment fragment;

    public PipRunnable(int kind, BrowserFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.g();
        if (activity == null) {
            return;
        }
        PlatformHelper.initPip();
        PlatformHelper.enterPip(activity, PlatformHelper.pipBuilder().setAspectRatio(new Rational(16, 9)).build());
    }
}
