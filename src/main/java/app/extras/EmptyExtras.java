/*
 * Provides one shared instance of the base extras type and adds no members of its own.
 */
package app.extras;

import X.l_2;

public final class EmptyExtras extends l_2 {
    public static final EmptyExtras EMPTY = new EmptyExtras();
}
