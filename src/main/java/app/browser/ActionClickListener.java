/*
 * Forwards a tap to a download action handler for one download entry, choosing the action from an
 * index fixed at construction: index 0 requests OPEN and any other index requests DELETE.
 */
package app.browser;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final DownloadActionHandler onAction;
    public final DownloadInfo info;

    public ActionClickListener(DownloadActionHandler onAction, DownloadInfo info, int actionIndex) {
        this.actionIndex = actionIndex;
        this.onAction = onAction;
        this.info = info;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only 0 selects OPEN; 1, -1 or any other index falls through to DELETE.
        switch (this.actionIndex) {
            case 0:
                DownloadActionHandler onAction = this.onAction;
                DownloadInfo info = this.info;
                onAction.performAction(info, DownloadAction.OPEN);
                break;
            default:
                DownloadActionHandler onAction2 = this.onAction;
                DownloadInfo info2 = this.info;
                onAction2.performAction(info2, DownloadAction.DELETE);
                break;
        }
    }
}
