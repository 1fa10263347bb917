/*
 * ViewItem carrying two ints, stored in the order the constructor receives them.
 */
package com.faceunity.fu_ui.view;

public final class IntPairItem implements ViewItem {
    public final int first;
    public final int second;

    public IntPairItem(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
