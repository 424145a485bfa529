// Stand-in for MaterialAlertDialogBuilder (minified as C0.b_2): the app fills the alert params in
// b, and a() hands them on to Material's builder.
package C0;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class b_2 {
    public final g.b_2 b;

    public b_2(Context context) {
        this.b = new g.b_2(context);
    }

    /** Creates the dialog from the params. */
    public AlertDialog a() {
        return new MaterialAlertDialogBuilder(b.a)
                .setTitle(b.d)
                .setMessage(b.f)
                .setPositiveButton(b.g, b.h)
                .setNegativeButton(b.i, b.j)
                .setView(b.n)
                .create();
    }
}
