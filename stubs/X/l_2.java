// Stand-in for CreationExtras (minified as X.l_2): its entries in a.
package X;

import java.util.LinkedHashMap;

public class l_2 {
    public final LinkedHashMap<Object, Object> a = new LinkedHashMap<>();
}
