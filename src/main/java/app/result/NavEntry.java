/*
 * Pairs a controller with a state object as one immutable value with final fields.
 */
package app.result;

import T.k_2;

import X.F;

public final class NavEntry {
    public final F controller;
    public final k_2 state;

    public NavEntry(F controller, k_2 state) {
        this.controller = controller;
        this.state = state;
    }
}
