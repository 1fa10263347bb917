package com.fenvaro.lib.photos.editor.view;

/**
 * Lookup table for switch statements over work states: index is the constant's ordinal, value is
 * the case number, and 0 means no case.
 */
public abstract class WorkStateSwitchMap {
    public static final int[] $SwitchMap$androidx$work$k0_2;

    static {
        // Each entry is set in its own try so that a constant missing at runtime leaves only that
        // slot at 0.
        int[] states = new int[androidx.work.k0_2.values().length];
        try {
            states[androidx.work.k0_2.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[androidx.work.k0_2.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[androidx.work.k0_2.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$k0_2 = states;
    }
}
