// Stand-in for FragmentManager (minified as X.P_2), handed on to AndroidX's FragmentManager.
package X;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class P_2 {
    public final FragmentManager manager;
    /** The added fragments. */
    public final Added c = new Added();
    /** The back stack. */
    public final List<FragmentManager.BackStackEntry> d_2 = new AbstractList<FragmentManager.BackStackEntry>() {
        @Override
        public FragmentManager.BackStackEntry get(int index) {
            return manager.getBackStackEntryAt(index);
        }

        @Override
        public int size() {
            return manager.getBackStackEntryCount();
        }
    };
    /** A back operation under way; AndroidX 1.2.5 keeps none. */
    public Object h;

    public P_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added under the tag, or null. */
    public v_2 D(String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof v_2 ? (v_2) fragment : null;
    }

    /** Enqueues an operation. */
    public void x(N_2 operation, boolean allowStateLoss) {
        operation.a();
    }

    /** Executes a transaction now. */
    public void A(a_2 transaction, boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.transaction.commitNowAllowingStateLoss();
        } else {
            transaction.transaction.commitNow();
        }
    }

    public final class Added {
        /** The app's fragments among the added ones, in the order they were added. */
        public List<v_2> l() {
            List<v_2> fragments = new ArrayList<>();
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof v_2) {
                    fragments.add((v_2) fragment);
                }
            }
            return fragments;
        }
    }
}
