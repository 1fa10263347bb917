package com.faceunity.fu_ui.database;

import androidx.work.k0_2;

/**
 * Maps each k0_2 constant's ordinal to a case number from 1 to 6. Ordinals not set here stay 0.
 */
public abstract class WorkStateMapping {
    public static final int[] $SwitchMap$androidx$work$k0_2;

    static {
        int[] mapping = new int[k0_2.values().length];
        // Each NoSuchFieldError catch lets initialization continue if that constant is absent at
        // runtime.
        try {
            mapping[k0_2.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[k0_2.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[k0_2.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[k0_2.BLOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[k0_2.ENQUEUED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[k0_2.RUNNING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$work$k0_2 = mapping;
    }
}
