/*
 * Lookup table from WorkInfo.State ordinals to switch case numbers: SUCCEEDED gives 1, RUNNING 2
 * and FAILED 3, and every other state gives 0. Each entry is set in its own try block, so a
 * missing constant leaves only its own slot at 0.
 */
package com.fenvaro.lib.photos.editor.view;

public abstract class WorkStateSwitchMap {
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        int[] states = new int[androidx.work.WorkInfo.State.values().length];
        try {
            states[androidx.work.WorkInfo.State.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[androidx.work.WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[androidx.work.WorkInfo.State.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$WorkInfo$State = states;
    }
}
