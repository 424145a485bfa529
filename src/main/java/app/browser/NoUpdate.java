/*
 * One shared UpdateResult instance for the no-update case; with no equals override, comparisons
 * are by identity.
 */
package app.browser;

public final class NoUpdate implements UpdateResult {
    public static final NoUpdate instance = new NoUpdate();
}
