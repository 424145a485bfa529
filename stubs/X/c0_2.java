// Stand-in for a view model's closeable helper (minified as X.c0_2).
package X;

public final class c0_2 {
    private c0_2() {
    }

    /** Closes the value when it can be closed, failing with an unchecked exception. */
    public static void f(Object value) {
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
