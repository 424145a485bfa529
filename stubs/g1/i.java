// Stand-in for the Kotlin runtime's string functions (minified as g1.i), handed on to String.
package g1;

public final class i {
    private i() {
    }

    /** The string without leading and trailing white space. */
    public static CharSequence L(String text) {
        return text.strip();
    }

    /** Index of '.' from start, or -1; mask stands for the defaulted arguments of the call. */
    public static int I(String text, int start, int mask) {
        return text.indexOf('.', start);
    }

    /** Index of a substring from start, or -1. */
    public static int H(String text, String part, int start, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.indexOf(part, start);
        }
        for (int at = Math.max(start, 0); at + part.length() <= text.length(); at++) {
            if (text.regionMatches(true, at, part, 0, part.length())) {
                return at;
            }
        }
        return -1;
    }

    /** True when the string is empty or holds only white space. */
    public static boolean J(String text) {
        return text.isBlank();
    }
}
