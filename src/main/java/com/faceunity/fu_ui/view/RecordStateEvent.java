package com.faceunity.fu_ui.view;

/**
 * The preview ratio changed: mode is the ratio (0 1:1, 1 3:4, 2 9:16, 3 full screen) and each flag is 1 when
 * that part of the screen lies over the preview (value: seek bars, width: toolbar, height: centre, color: bottom).
 */
public final class RecordStateEvent extends UiEvent {
    public final int mode;
    public final int value;
    public final int width;
    public final int height;
    public final int color;

    public RecordStateEvent(int mode, int value, int width, int height, int color) {
        this.mode = mode;
        this.value = value;
        this.width = width;
        this.height = height;
        this.color = color;
    }
}
