// Stand-in for minified library helpers (T.k_2): the view-binding child lookup and Kotlin's
// closeFinally.
package T;

import android.view.View;
import android.view.ViewGroup;

import java.io.Closeable;

public class k_2 {
    /** The view with the id among the root's children and their descendants, or null. */
    public static View i(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int index = 0; index < group.getChildCount(); index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Closes the resource; a failure to close is added to the throwable that is already on its way. */
    public static void e(Closeable resource, Throwable cause) throws java.io.IOException {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
