/*
 * Builds the update prompt from the UpdateInfoArg stored under "arg_info" in the bundle held in f.
 * The dialog params get a text built from the version name, then the changelog or a fixed prompt
 * when the changelog is empty, then two labels. The first label is paired with an
 * UpdateDialogClickListener, the second with null.
 */
package app.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogFragment extends X.r_2 {
    @Override
    public final Dialog M() {
        Bundle bundle = this.f;
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("arg_info");
            // The fragment must be created with "arg_info" set; otherwise this check throws.
            Intrinsics.checkNotNull(parcelable);
            UpdateInfoArg updateInfoArg = (UpdateInfoArg) parcelable;
            C0.b_2 dialogBuilder = new C0.b_2(G());
            g.b_2 params = (g.b_2) dialogBuilder.b;
            params.d = "发现新版本 " + updateInfoArg.versionName;
            params.f = updateInfoArg.changelog.length() == 0 ? "是否前往下载最新版本？" : updateInfoArg.changelog;
            params.g = "前往下载";
            params.h = new UpdateDialogClickListener(updateInfoArg, this);
            params.i = "取消";
            params.j = null;
            return dialogBuilder.a();
        }
        // Without any argument bundle the dialog cannot be built.
        throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
    }
}
