/*
 * A ViewEvent that carries one float, fixed at construction.
 */
package com.faceunity.fu_ui.view;

public final class FloatValue extends ViewEvent {
    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }
}
