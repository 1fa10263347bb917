package com.faceunity.fu_ui.view;

/** The recording has run this many milliseconds. */
public final class DurationChanged extends UiEvent {
    public final long duration;

    public DurationChanged(long duration) {
        this.duration = duration;
    }
}
