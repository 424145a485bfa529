// Stand-in for Fragment (minified as X.v_2): the real AndroidX Fragment, whose callbacks hand on
// to the short names the app overrides, with the fields the app reads kept in step.
package X;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class v_2 extends Fragment {
    /** The arguments. */
    public Bundle f;
    /** The tag the fragment was added under. */
    public String z;
    /** The manager of the activity the fragment is attached to, null while detached. */
    public P_2 t;
    /** Set by an override that stands in for calling super. */
    public boolean E;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        f = args;
    }

    public final void J(Bundle args) {
        setArguments(args);
    }

    @Override
    public final void onAttach(Context context) {
        z = getTag();
        t = context instanceof g.i ? ((g.i) context).t() : null;
        s(context);
    }

    /** onAttach. */
    public void s(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container);
    }

    /** onCreateView. */
    public View u(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        C(view, savedInstanceState);
    }

    /** onViewCreated. */
    public void C(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        v();
    }

    /** onDestroyView. */
    public void v() {
        E = true;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        w();
        t = null;
    }

    /** onDetach. */
    public void w() {
        E = true;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        y(hidden);
    }

    /** onHiddenChanged. */
    public void y(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public final Context G() {
        return requireContext();
    }

    public final FragmentActivity F() {
        return requireActivity();
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    public final void K(Intent intent) {
        startActivity(intent);
    }

    public final boolean n() {
        return isAdded();
    }

    public final boolean o() {
        return isHidden();
    }
}
