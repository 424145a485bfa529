// Stand-in for the Kotlin runtime's one-argument function type (minified as Z0.l_2).
package Z0;

public interface l_2 {
    Object c(Object argument);
}
