/*
 * UiEvent carrying one fixed boolean enabled flag.
 */
package com.faceunity.fu_ui.view;

public final class FlagEvent extends UiEvent {
    public final boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
