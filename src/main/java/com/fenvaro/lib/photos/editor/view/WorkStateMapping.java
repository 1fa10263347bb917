/*
 * Maps WorkInfo.State ordinals to small indices for an int switch: SUCCEEDED to 1, RUNNING to 2,
 * FAILED to 3, and every other state to 0.
 */
package com.fenvaro.lib.photos.editor.view;

public abstract class WorkStateMapping {
    // switch indices for the work states
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        // Sized from values() so each ordinal has a slot. Each NoSuchFieldError catch lets the
        // table load when a state is absent from the runtime enum.
        int[] map = new int[androidx.work.WorkInfo.State.values().length];
        try {
            map[androidx.work.WorkInfo.State.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[androidx.work.WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[androidx.work.WorkInfo.State.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$work$WorkInfo$State = map;
    }
}
