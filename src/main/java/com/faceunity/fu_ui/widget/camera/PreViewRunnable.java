package com.faceunity.fu_ui.widget.camera;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 runs launchInitialization. Index 1 and any other value both call reset, and case 1 adds
 * only the extra Intrinsics call.
 */
public final class PreViewRunnable implements Runnable {
    public final int index;
    public final PreView view;

    public PreViewRunnable(PreView preView, int i) {
        this.index = i;
        this.view = preView;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                PreView.launchInitialization(this.view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.view, "this$0");
                this.view.reset();
                return;
            default:
                this.view.reset();
                return;
        }
    }
}
