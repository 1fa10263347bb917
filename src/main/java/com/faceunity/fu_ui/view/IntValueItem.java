/*
 * Event carrying one int; selectCameraMode posts the chosen mode in it.
 */
package com.faceunity.fu_ui.view;

public final class IntValueItem extends BaseUiEvent {
    public final int value;

    public IntValueItem(int value) {
        this.value = value;
    }
}
