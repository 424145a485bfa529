// Stand-in for DialogFragment (minified as X.r_2): the real AndroidX DialogFragment, whose dialog
// comes from M(), with the arguments kept in f.
package X;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class r_2 extends DialogFragment {
    /** The arguments. */
    public Bundle f;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        f = args;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return M();
    }

    /** onCreateDialog. */
    public Dialog M() {
        return super.onCreateDialog(null);
    }

    public final Context G() {
        return requireContext();
    }

    public final void K(Intent intent) {
        startActivity(intent);
    }
}
