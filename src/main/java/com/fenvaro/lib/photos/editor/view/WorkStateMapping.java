package com.fenvaro.lib.photos.editor.view;

public abstract class WorkStateMapping {
    // switch indices for the work states
    public static final int[] $SwitchMap$androidx$work$k0_2;

    static {
        // Maps each state ordinal to a 1-based case label: SUCCEEDED is 1, RUNNING 2 and FAILED 3.
        // Every other slot stays 0. A missing constant is skipped, and its slot stays 0.
        int[] map = new int[androidx.work.k0_2.values().length];
        try {
            map[androidx.work.k0_2.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[androidx.work.k0_2.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[androidx.work.k0_2.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$work$k0_2 = map;
    }
}
