package com.faceunity.fu_ui.view;

/** Open the style panel at a position. */
public final class FilterEvent extends UiEvent {
    public final int position;

    public FilterEvent(int position) {
        this.position = position;
    }
}
