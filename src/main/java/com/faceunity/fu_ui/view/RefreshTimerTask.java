/*
 * On each timer run, posts UiStateRunnable code 4 to the fragment's main handler, so the sticker
 * description is hidden on that handler's thread rather than the timer's.
 */
package com.faceunity.fu_ui.view;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public static final int INITIAL_DELAY = 0;
    public final CameraFragment owner;

    public RefreshTimerTask(CameraFragment cameraFragment) {
        this.owner = cameraFragment;
    }

    @Override
    public final void run() {
        CameraFragment cameraFragment = this.owner;
        cameraFragment.mainHandler.post(new UiStateRunnable(cameraFragment, 4));
    }
}
