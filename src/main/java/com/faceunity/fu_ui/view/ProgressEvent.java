/*
 * UiEvent carrying one fixed time value, in milliseconds.
 */
package com.faceunity.fu_ui.view;

public final class ProgressEvent extends UiEvent {
    public final long timeMillis;

    public ProgressEvent(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
