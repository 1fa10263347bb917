package com.faceunity.fu_ui.view;

/** The camera's display mode changed: state (also mode) is the new mode, active (also index) its second value. */
public final class RecordStateEvent extends UiEvent {
    public final int state;
    public final int active;
    public final int mode;
    public final int index;

    public RecordStateEvent(int state, int active) {
        this.state = state;
        this.active = active;
        this.mode = state;
        this.index = active;
    }

    public RecordStateEvent(int state) {
        this(state, 0);
    }
}
