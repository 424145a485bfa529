// Stand-in for the Kotlin runtime's Intrinsics (minified as a1.d): null and equality checks,
// handed on to the JDK.
package a1;

import java.util.Objects;

public final class d {
    private d() {
    }

    /** Equality that accepts nulls on either side. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Throws NullPointerException when the value is null. */
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** The value of an expression must not be null. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A parameter must not be null. */
    public static void e(Object value, String parameter) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + parameter);
        }
    }

    /** A property that must be set before use was read unset; it always throws. */
    public static void g() {
        throw new IllegalStateException("lateinit property binding has not been initialized");
    }
}
