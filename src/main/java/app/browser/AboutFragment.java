/*
 * Builds the about screen. u inflates the layout, checks that each required child view exists and
 * keeps them in binding. C then shows the app version and attaches MenuClickListener kinds 0 to 3
 * to the four rows. v sets E and drops the binding. binding is only non-null between u and v, so C
 * and any row click that reads it must come inside that window.
 */
package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brilero.app.R;
import layouts.AboutFragmentBinding;
import storage.DownloadStore;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends X.v_2 {
    /**
     * Set by u and cleared by v. C and MenuClickListener kind 1 read it through a not-null check,
     * so a read outside that window throws.
     */
    public AboutFragmentBinding binding;

    @Override
    public final void C(View view, Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            String versionName = G().getPackageManager().getPackageInfo(G().getPackageName(), 0).versionName;
            // The package info may carry no version name; the empty fallback keeps the format call
            // below from receiving null.
            if (versionName == null) {
                versionName = "";
            }
            AboutFragmentBinding aboutFragmentBinding = this.binding;
            Intrinsics.checkNotNull(aboutFragmentBinding);
            // version_text is a format resource with the version name as its argument. The kind
            // passed with each row below picks the MenuClickListener branch: 0 opens downloads, 1
            // checks for updates, 2 shows the license and 3 shows contact details.
            String versionText = G().getResources().getString(R.string.version_text, versionName);
            ((TextView) aboutFragmentBinding.versionText).setText(versionText);
            ((LinearLayout) aboutFragmentBinding.downloadRow).setOnClickListener(new MenuClickListener(this, 0));
            ((LinearLayout) aboutFragmentBinding.updateRow).setOnClickListener(new MenuClickListener(this, 1));
            ((LinearLayout) aboutFragmentBinding.licenseRow).setOnClickListener(new MenuClickListener(this, 2));
            ((LinearLayout) aboutFragmentBinding.contactRow).setOnClickListener(new MenuClickListener(this, 3));
        } catch (Throwable th) {
            // rethrow throws the caught Throwable unchanged, including the checked exception from
            // the package lookup, which C does not declare.
            throw rethrow(th);
        }
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        // i always holds the ID being looked up, so the exception below names the first view that
        // is missing; each nested check moves it forward.
        int i = R.id.download_row;
        LinearLayout linearLayout = (LinearLayout) DownloadStore.findChildView(inflate, R.id.download_row);
        if (linearLayout != null) {
            i = R.id.license_row;
            LinearLayout linearLayout2 = (LinearLayout) DownloadStore.findChildView(inflate, R.id.license_row);
            if (linearLayout2 != null) {
                i = R.id.update_row;
                LinearLayout linearLayout3 = (LinearLayout) DownloadStore.findChildView(inflate, R.id.update_row);
                if (linearLayout3 != null) {
                    i = R.id.contact_row;
                    LinearLayout linearLayout4 = (LinearLayout) DownloadStore.findChildView(inflate, R.id.contact_row);
                    if (linearLayout4 != null) {
                        i = R.id.update_status;
                        TextView textView = (TextView) DownloadStore.findChildView(inflate, R.id.update_status);
                        if (textView != null) {
                            i = R.id.version_text;
                            TextView textView2 = (TextView) DownloadStore.findChildView(inflate, R.id.version_text);
                            if (textView2 != null) {
                                // The layout root must be a LinearLayout, or this cast throws.
                                LinearLayout root = (LinearLayout) inflate;
                                this.binding = new AboutFragmentBinding(root, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; for example, with no license_row the message
        // ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void v() {
        this.E = true;
        this.binding = null;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
     * declared RuntimeException is never returned; it only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
