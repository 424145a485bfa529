/*
 * Posted when a download ends: kind 3 toasts that it finished, any other kind that it failed. It
 * then looks up the entry tagged "download_manager" through activity.t().D and refreshes it only
 * when it is a DownloadFragment that has a binding.
 */
package tasks;

import android.widget.Toast;

import app.browser.DownloadFragment;

import cn.brilero.app.R;

/** Tells the user how a download ended (3 finished, 4 failed) and refreshes an open download list. */
public final class MainThreadRunnable implements Runnable {
    public final g.i activity;
    public final int kind;

    public MainThreadRunnable(g.i activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(activity, kind == 3 ? R.string.download_finished : R.string.download_failed, Toast.LENGTH_SHORT).show();
        X.v_2 list = activity.t().D("download_manager");
        if (list instanceof DownloadFragment && ((DownloadFragment) list).binding != null) {
            ((DownloadFragment) list).refreshList();
        }
    }
}
