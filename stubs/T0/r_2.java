// Stand-in for the Kotlin runtime's map capacity helper (minified as T0.r_2).
package T0;

public final class r_2 {
    private r_2() {
    }

    /** A hash table capacity that holds the given number of entries without growing. */
    public static int H(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1f) : Integer.MAX_VALUE;
    }
}
