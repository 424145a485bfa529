// Stand-in for a minified AndroidX class (X.F) that NavEntry holds and nothing calls.
package X;

public class F {
}
