// Stand-in for a fragment transaction (minified as X.a_2), handed on to AndroidX's.
package X;

import androidx.fragment.app.FragmentTransaction;

public final class a_2 {
    public final P_2 r;
    public final FragmentTransaction transaction;
    /** Added to the back stack. */
    public boolean g;
    /** May be added to the back stack. */
    public boolean h = true;
    /** The back stack entry's name. */
    public String i;

    public a_2(P_2 manager) {
        this.r = manager;
        this.transaction = manager.manager.beginTransaction();
    }

    /** Adds a hide (4) or show (5) operation. */
    public void b(X_2 operation) {
        if (operation.a == 4) {
            transaction.hide(operation.b);
        } else if (operation.a == 5) {
            transaction.show(operation.b);
        }
    }

    /** Adds the fragment to the container under the tag. */
    public void e(int containerId, v_2 fragment, String tag, int command) {
        transaction.add(containerId, fragment, tag);
    }

    /** Commits. */
    public int d(boolean allowStateLoss) {
        if (g) {
            transaction.addToBackStack(i);
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
