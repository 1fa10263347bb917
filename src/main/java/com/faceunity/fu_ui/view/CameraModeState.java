package com.faceunity.fu_ui.view;

/** The aspect-ratio mode of the camera and its preview layout: value, width, height and background colour kind. */
public final class CameraModeState {
    public final int mode;
    public final int value;
    public final int width;
    public final int height;
    public final int color;

    public CameraModeState(int mode, int value, int width, int height, int color) {
        this.mode = mode;
        this.value = value;
        this.width = width;
        this.height = height;
        this.color = color;
    }
}
