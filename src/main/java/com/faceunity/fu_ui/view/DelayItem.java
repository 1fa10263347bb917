/*
 * Event whose duration is always 400 ms, set by its only constructor.
 */
package com.faceunity.fu_ui.view;

public final class DelayItem extends BaseUiEvent {
    public final long durationMs;

    public DelayItem() {
        this.durationMs = 400;
    }
}
