package com.faceunity.fu_ui.view;

/** The record button's state changed: state (also selectedMode) is the mode, active (also index) its second value. */
public final class RecordButtonStateEvent extends UiEvent {
    public final int state;
    public final int active;
    public final int selectedMode;
    public final int index;

    public RecordButtonStateEvent(int state, int active) {
        this.state = state;
        this.active = active;
        this.selectedMode = state;
        this.index = active;
    }

    public RecordButtonStateEvent(int state) {
        this(state, 0);
    }
}
