// Stand-in for a fragment transaction's operation (minified as X.X_2): a command and its fragment.
package X;

public final class X_2 {
    public final int a;
    public final v_2 b;

    public X_2(int command, v_2 fragment) {
        this.a = command;
        this.b = fragment;
    }
}
