// Stand-in for AndroidX collection's array store (minified as o.l_2): values b, size c.
package o;

public final class l_2 {
    public Object[] b = new Object[0];
    public int c;
}
