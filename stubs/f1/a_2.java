// Stand-in for the Kotlin runtime's once-only sequence (minified as f1.a_2): a second iteration
// throws.
package f1;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 implements Iterable<String> {
    private final AtomicReference<Iterable<String>> source;

    public a_2(Iterable<String> source) {
        this.source = new AtomicReference<>(source);
    }

    @Override
    public Iterator<String> iterator() {
        Iterable<String> lines = source.getAndSet(null);
        if (lines == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return lines.iterator();
    }
}
