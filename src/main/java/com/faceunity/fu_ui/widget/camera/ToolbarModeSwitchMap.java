/*
 * Builds a table indexed by WatermarkType ordinal, holding 1 for NONE, 2 for TIME and 0 for every
 * other constant.
 */
package com.faceunity.fu_ui.widget.camera;

import watermark.WatermarkType;

public abstract class ToolbarModeSwitchMap {
    public static final int[] $SwitchMap$model$TimerMode;

    static {
        // Sized to the enum's constant count.
        int[] is = new int[WatermarkType.values().length];
        // Constants missing at runtime are skipped.
        try {
            is[WatermarkType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WatermarkType.TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$TimerMode = is;
    }
}
