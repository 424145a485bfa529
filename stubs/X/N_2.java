// Stand-in for FragmentManager's pop-back-stack operation (minified as X.N_2).
package X;

public final class N_2 {
    public final P_2 manager;
    public final int id;
    public final int flags;

    public N_2(P_2 manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }

    /** Pops the top entry, or down to the entry with the id when one is given. */
    public void a() {
        if (id < 0) {
            manager.manager.popBackStack();
        } else {
            manager.manager.popBackStack(id, flags);
        }
    }
}
