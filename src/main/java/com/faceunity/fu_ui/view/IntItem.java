/*
 * ViewItem that wraps a single int value, fixed at construction.
 */
package com.faceunity.fu_ui.view;

public final class IntItem implements ViewItem {
    public final int value;

    public IntItem(int value) {
        this.value = value;
    }
}
