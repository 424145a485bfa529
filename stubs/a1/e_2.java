// Stand-in for the Kotlin runtime's Lambda base class (minified as a1.e_2): it keeps the arity.
package a1;

public abstract class e_2 {
    public final int arity;

    public e_2(int arity) {
        this.arity = arity;
    }
}
