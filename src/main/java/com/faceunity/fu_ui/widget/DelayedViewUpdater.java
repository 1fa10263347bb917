package com.faceunity.fu_ui.widget;

/** Runnable shared by several call sites; none of its modes does any work. */
public final class DelayedViewUpdater implements Runnable {
    public final int mode;

    public DelayedViewUpdater(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Every branch is empty, so running this has no effect whatever the mode.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
