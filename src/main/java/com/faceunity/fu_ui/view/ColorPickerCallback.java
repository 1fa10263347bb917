package com.faceunity.fu_ui.view;

/** The colour chosen in the makeup colour picker: its position and value (-1 and null for none). */
public final class ColorPickerCallback {
    public final int position;
    public final Object value;

    public ColorPickerCallback(int position, Object value) {
        this.position = position;
        this.value = value;
    }
}
