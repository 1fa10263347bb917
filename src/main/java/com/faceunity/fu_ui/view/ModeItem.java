/*
 * ViewItem that holds a single int mode value, fixed at construction.
 */
package com.faceunity.fu_ui.view;

public final class ModeItem implements ViewItem {
    public final int value;

    public ModeItem(int value) {
        this.value = value;
    }
}
