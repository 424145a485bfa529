// Stand-in for the Kotlin runtime's Charsets (minified as g1.a_2).
package g1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
