/*
 * UiEvent carrying one fixed duration value, in milliseconds.
 */
package com.faceunity.fu_ui.view;

public final class DurationEvent extends UiEvent {
    public final long durationMillis;

    public DurationEvent(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
