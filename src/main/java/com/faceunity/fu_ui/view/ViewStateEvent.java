package com.faceunity.fu_ui.view;

/** Which centre panel is open over the camera (centerLayoutId, -1 none) with the current mode's layout values. */
public final class ViewStateEvent {
    public final int kind;
    public final int mode;
    public final int value;
    public final int width;
    public final int height;
    public final int color;
    public final int centerLayoutId;

    public ViewStateEvent(int kind, int mode, int value, int width, int height, int color, int centerLayoutId) {
        this.kind = kind;
        this.mode = mode;
        this.value = value;
        this.width = width;
        this.height = height;
        this.color = color;
        this.centerLayoutId = centerLayoutId;
    }
}
