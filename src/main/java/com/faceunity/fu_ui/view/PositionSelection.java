/*
 * A ViewEvent that carries a position and whether it is selected, both fixed at construction.
 */
package com.faceunity.fu_ui.view;

public final class PositionSelection extends ViewEvent {
    public final int position;
    public final boolean isSelected;

    public PositionSelection(int position, boolean isSelected) {
        super();
        this.position = position;
        this.isSelected = isSelected;
    }
}
