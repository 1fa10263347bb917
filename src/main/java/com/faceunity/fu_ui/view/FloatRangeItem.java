/*
 * Event holding a step count with end and limit floats; the constructor takes steps first, not in
 * field order.
 */
package com.faceunity.fu_ui.view;

public final class FloatRangeItem extends BaseUiEvent {
    public final float endValue;
    public final float limitValue;
    public final int steps;

    public FloatRangeItem(int steps, float endValue, float limitValue) {
        this.endValue = endValue;
        this.limitValue = limitValue;
        this.steps = steps;
    }
}
