/*
 * ViewItem pairing an int code with a string label; a null label is accepted unchecked.
 */
package com.faceunity.fu_ui.view;

public final class IntStringItem implements ViewItem {
    public final int code;
    public final String label;

    public IntStringItem(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
