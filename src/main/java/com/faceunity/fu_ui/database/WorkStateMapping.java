/*
 * Gives switch statements over WorkInfo.State fixed case numbers that do not depend on the enum's
 * runtime ordinal order. The table is filled once, at class load, and is indexed by the state's
 * ordinal.
 */
package com.faceunity.fu_ui.database;

import androidx.work.WorkInfo;

/**
 * Maps each WorkInfo.State constant's ordinal to a case number from 1 to 6. Ordinals not set here stay 0.
 */
public abstract class WorkStateMapping {
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        int[] mapping = new int[WorkInfo.State.values().length];
        // Each assignment is guarded on its own, so if a constant is missing at runtime, its
        // NoSuchFieldError is ignored and the other states stay mapped.
        try {
            mapping[WorkInfo.State.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[WorkInfo.State.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[WorkInfo.State.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[WorkInfo.State.BLOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[WorkInfo.State.ENQUEUED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[WorkInfo.State.RUNNING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$work$WorkInfo$State = mapping;
    }
}
