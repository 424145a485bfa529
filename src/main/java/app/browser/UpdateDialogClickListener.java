/*
 * Passes a view intent for the update's download URL to the fragment's K when the dialog button is
 * clicked.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final UpdateInfoArg info;
    public final UpdateDialogFragment fragment;

    public UpdateDialogClickListener(UpdateInfoArg updateInfoArg, UpdateDialogFragment updateDialogFragment) {
        this.info = updateInfoArg;
        this.fragment = updateDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UpdateInfoArg updateInfoArg = this.info;
        Intrinsics.checkNotNullParameter(updateInfoArg, "$info");
        UpdateDialogFragment updateDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(updateDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        updateDialogFragment.K(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfoArg.downloadUrl)));
    }
}
