/*
 * Adds a single int-returning getApiLevel method to the inherited interface.
 */
package app.compat;

import S0.a_2;

public interface ApiCompat extends a_2 {
    int getApiLevel();
}
