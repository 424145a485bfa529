// Stand-in for the Kotlin runtime's Unit (minified as S0.e_2): c is its one value.
package S0;

public final class e_2 {
    public static final e_2 c = new e_2();

    private e_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
