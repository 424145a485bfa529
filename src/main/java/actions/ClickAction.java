/*
 * Handles a click for a DownloadFragment: it gets the fragment's host through F(), casts it to
 * g.i, takes a manager from it and hands that manager an X.N_2 built with -1 and 0.
 */
package actions;

import android.view.View;

import app.browser.DownloadFragment;

/** Closes the download list, which sits on the back stack. */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final DownloadFragment fragment;

    public ClickAction(int kind, DownloadFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        X.P_2 manager = ((g.i) fragment.F()).t();
        manager.x(new X.N_2(manager, -1, 0), false);
    }
}
