// Stand-in for the Kotlin runtime's array functions (minified as T0.h).
package T0;

import java.util.Arrays;
import java.util.List;

public final class h {
    private h() {
    }

    /** A fixed-size list view of the array. */
    @SafeVarargs
    public static <T> List<T> I(T... elements) {
        return Arrays.asList(elements);
    }
}
