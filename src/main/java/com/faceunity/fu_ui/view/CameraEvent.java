package com.faceunity.fu_ui.view;

/** Open the beauty panel: which tab to show and which tip. */
public final class CameraEvent extends UiEvent {
    public final int showDialog;
    public final int showTips;

    public CameraEvent(int showDialog, int showTips) {
        this.showDialog = showDialog;
        this.showTips = showTips;
    }
}
