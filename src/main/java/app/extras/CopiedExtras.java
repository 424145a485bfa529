/*
 * Builds an extras object that starts as a copy of every entry in another one, or from
 * EmptyExtras.EMPTY when none is given.
 */
package app.extras;

import X.l_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class CopiedExtras extends l_2 {
    public CopiedExtras() {
        this(EmptyExtras.EMPTY);
    }

    public CopiedExtras(l_2 initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        ((LinkedHashMap) this.a).putAll((LinkedHashMap) initialExtras.a);
    }
}
