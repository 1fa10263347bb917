package com.faceunity.fu_ui.view;

/** Run the pending camera work after this many milliseconds. */
public final class DelayEvent extends UiEvent {
    public final long delayMillis;

    public DelayEvent(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
