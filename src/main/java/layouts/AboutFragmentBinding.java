/*
 * Holds the About layout's root and six child views, fixed at construction and typed as View.
 * ActivityRunnable casts updateStatus to TextView to show each update-check outcome.
 */
package layouts;

import android.view.View;

/** Views of the About layout. */
public final class AboutFragmentBinding {
    public final View root;
    public final View downloadRow;
    public final View licenseRow;
    public final View updateRow;
    public final View contactRow;
    public final View updateStatus;
    public final View versionText;

    public AboutFragmentBinding(View root, View downloadRow, View licenseRow, View updateRow, View contactRow,
            View updateStatus, View versionText) {
        this.root = root;
        this.downloadRow = downloadRow;
        this.licenseRow = licenseRow;
        this.updateRow = updateRow;
        this.contactRow = contactRow;
        this.updateStatus = updateStatus;
        this.versionText = versionText;
    }
}
