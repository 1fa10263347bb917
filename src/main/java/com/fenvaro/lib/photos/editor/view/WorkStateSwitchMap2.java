/*
 * Builds a table from WorkManager work-state ordinals to case numbers: SUCCEEDED gives 1, RUNNING
 * 2 and FAILED 3. Every other state stays at 0, so a switch on the table treats it as its default
 * case.
 */
package com.fenvaro.lib.photos.editor.view;

import androidx.work.WorkInfo;

public abstract class WorkStateSwitchMap2 {
    // Maps WorkInfo.State ordinals to switch case numbers
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        int[] map = new int[WorkInfo.State.values().length];
        // Each write is guarded, so a work library without that constant leaves its slot at 0
        // rather than failing class initialisation.
        try {
            map[WorkInfo.State.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$WorkInfo$State = map;
    }
}
