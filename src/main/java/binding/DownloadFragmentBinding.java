/*
 * Holds the download list's root and three child views, fixed at construction and typed as View,
 * so callers cast them to the widget they need.
 */
package binding;

import android.view.View;

/** Views of the download list layout. */
public final class DownloadFragmentBinding {
    public final View root;
    public final View closeButton;
    public final View listContainer;
    public final View emptyText;

    public DownloadFragmentBinding(View root, View closeButton, View listContainer, View emptyText) {
        this.root = root;
        this.closeButton = closeButton;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
    }
}
