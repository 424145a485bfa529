// Stand-in for the Kotlin runtime's Function marker interface (minified as S0.a_2).
package S0;

public interface a_2 {
}
