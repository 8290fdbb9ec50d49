/*
 * Hands out increasing int indices from one shared static counter, starting at zero.
 */
package org.garsaro.parser.utils;

public final class StateCounter {

    private StateCounter() {
    }

    private static int index = 0;

    public static final int nextIndex() {
        // Returns the current value before incrementing, so the first call yields 0; past
        // Integer.MAX_VALUE it wraps to negative.
        return index++;
    }
}
