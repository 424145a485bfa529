/*
 * Shows the list of downloaded files. u inflates and binds the layout, C wires the close button
 * and fills the list through refreshList, and v drops the binding. refreshList reads the entries
 * from DownloadStore and rebuilds one row per entry, with name, size, and open and delete buttons.
 * Each button's click goes to a DownloadActionHandler through ActionClickListener. openFile builds
 * a FileProvider content URI, starts a view intent for it, optionally through a chooser, and shows
 * a toast if any step throws.
 */
package app.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import actions.ClickAction;
import binding.DownloadFragmentBinding;
import cn.brilero.app.R;
import storage.DownloadStore;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFragment extends X.v_2 {
    /**
     * Valid only between u and v. refreshList dereferences it through not-null checks, so calling
     * refreshList after v throws.
     */
    public DownloadFragmentBinding binding;

    @Override
    public final void C(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        DownloadFragmentBinding downloadFragmentBinding = this.binding;
        Intrinsics.checkNotNull(downloadFragmentBinding);
        ((ImageButton) downloadFragmentBinding.closeButton).setOnClickListener(new ClickAction(4, this));
        refreshList();
    }

    /**
     * The container is cleared on every call before rows are added, so repeated calls replace the
     * list instead of appending to it. With no downloads, only the empty text is shown.
     */
    public final void refreshList() {
        List downloads = DownloadStore.getDownloads(G());
        if (downloads.isEmpty()) {
            DownloadFragmentBinding downloadFragmentBinding = this.binding;
            Intrinsics.checkNotNull(downloadFragmentBinding);
            ((TextView) downloadFragmentBinding.emptyText).setVisibility(View.VISIBLE);
            DownloadFragmentBinding downloadFragmentBinding2 = this.binding;
            Intrinsics.checkNotNull(downloadFragmentBinding2);
            ((LinearLayout) downloadFragmentBinding2.listContainer).removeAllViews();
            return;
        }
        DownloadFragmentBinding downloadFragmentBinding3 = this.binding;
        Intrinsics.checkNotNull(downloadFragmentBinding3);
        ((TextView) downloadFragmentBinding3.emptyText).setVisibility(View.GONE);
        DownloadFragmentBinding downloadFragmentBinding4 = this.binding;
        Intrinsics.checkNotNull(downloadFragmentBinding4);
        ((LinearLayout) downloadFragmentBinding4.listContainer).removeAllViews();
        LayoutInflater fromContext = LayoutInflater.from(G());
        Iterator it = downloads.iterator();
        while (it.hasNext()) {
            DownloadInfo downloadInfo = (DownloadInfo) it.next();
            DownloadFragmentBinding downloadFragmentBinding5 = this.binding;
            Intrinsics.checkNotNull(downloadFragmentBinding5);
            // Inflating with the container as parent but without attaching gives the row its
            // layout params; the row is added explicitly at the end of the loop.
            View inflate = fromContext.inflate(R.layout.item_download, (LinearLayout) downloadFragmentBinding5.listContainer, false);
            Intrinsics.checkNotNull(inflate);
            View findViewById = inflate.findViewById(R.id.file_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            TextView textView = (TextView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.file_size);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            TextView textView2 = (TextView) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.open_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            View findViewById4 = inflate.findViewById(R.id.delete_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            ImageButton imageButton = (ImageButton) findViewById4;
            // Each row gets its own handler bound to this fragment. ActionClickListener kind 0
            // goes on the open button and kind 1 on the delete button.
            final DownloadActionHandler downloadActionHandler = new DownloadActionHandler(this);
            Intrinsics.checkNotNullParameter(downloadInfo, "info");
            String fileName = downloadInfo.fileName;
            textView.setText(fileName);
            // The size comes from the actual file in the public Downloads directory when it
            // exists, and otherwise from the recorded totalBytes.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            long length = file.exists() ? file.length() : downloadInfo.totalBytes;
            String sizeText = "";
            // A size of zero or less leaves the text empty. Thresholds are binary: 500 gives "500
            // B", 5000 gives "4 KB" because integer division truncates, 5242880 gives "5.0 MB",
            // and 1073741824 and above show in GB with one decimal.
            if (length > 0) {
                if (length < 1024) {
                    sizeText = length + " B";
                } else if (length < 1048576) {
                    sizeText = (length / 1024) + " KB";
                } else {
                    double d = (double) length;
                    if (length < 1073741824L) {
                        // String.format uses the default locale, so the decimal separator may be a
                        // comma.
                        sizeText = String.format("%.1f", d / 1048576.0d) + " MB";
                    } else {
                        sizeText = String.format("%.1f", d / 1.073741824E9d) + " GB";
                    }
                }
            }
            textView2.setText(sizeText);
            findViewById3.setOnClickListener(new ActionClickListener(downloadActionHandler, downloadInfo, 0));
            imageButton.setOnClickListener(new ActionClickListener(downloadActionHandler, downloadInfo, 1));
            DownloadFragmentBinding downloadFragmentBinding6 = this.binding;
            Intrinsics.checkNotNull(downloadFragmentBinding6);
            ((LinearLayout) downloadFragmentBinding6.listContainer).addView(inflate);
        }
    }

    /**
     * str is the MIME type, and z chooses whether to wrap the intent in a chooser titled with the
     * file name. The authority is the package name plus ".fileprovider". getUriForFile throws for
     * a file outside the provider's configured paths, which lands in the catch and shows the
     * toast.
     */
    public final void openFile(File file, String str, boolean z) {
        try {
            Uri d = FileProvider.getUriForFile(G(), G().getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(d, str);
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            K(z ? Intent.createChooser(intent, file.getName()) : intent);
        } catch (Exception unused) {
            Toast.makeText(G(), R.string.file_cannot_open, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_download, viewGroup, false);
        // i follows the lookup in progress, so the exception can name the first missing view.
        int i = R.id.close_button;
        ImageButton imageButton = (ImageButton) DownloadStore.findChildView(inflate, R.id.close_button);
        if (imageButton != null) {
            i = R.id.list_container;
            LinearLayout linearLayout = (LinearLayout) DownloadStore.findChildView(inflate, R.id.list_container);
            if (linearLayout != null) {
                i = R.id.empty_text;
                TextView textView = (TextView) DownloadStore.findChildView(inflate, R.id.empty_text);
                if (textView != null) {
                    LinearLayout root = (LinearLayout) inflate;
                    this.binding = new DownloadFragmentBinding(root, imageButton, linearLayout, textView);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void v() {
        this.E = true;
        this.binding = null;
    }
}
