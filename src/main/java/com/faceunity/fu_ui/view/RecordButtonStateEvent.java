package com.faceunity.fu_ui.view;

/**
 * The camera screen state: kind 1 for video and 0 for photo, the ratio flags of RecordStateEvent, and the id
 * of the open centre panel (-1 when none is open).
 */
public final class RecordButtonStateEvent extends UiEvent {
    public final int kind;
    public final int mode;
    public final int value;
    public final int width;
    public final int height;
    public final int color;
    public final int centerLayoutId;

    public RecordButtonStateEvent(int kind, int mode, int value, int width, int height, int color, int centerLayoutId) {
        this.kind = kind;
        this.mode = mode;
        this.value = value;
        this.width = width;
        this.height = height;
        this.color = color;
        this.centerLayoutId = centerLayoutId;
    }
}
