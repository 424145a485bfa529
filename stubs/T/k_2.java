// Stand-in for a minified library helper (T.k_2): the view-binding child lookup.
package T;

import android.view.View;
import android.view.ViewGroup;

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
}
