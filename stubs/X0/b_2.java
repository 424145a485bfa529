// Stand-in for the Kotlin runtime's line sequence of a reader (minified as X0.b_2).
package X0;

import java.io.BufferedReader;
import java.util.Iterator;

public final class b_2 implements Iterable<String> {
    public final BufferedReader reader;

    public b_2(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    public Iterator<String> iterator() {
        return reader.lines().iterator();
    }
}
