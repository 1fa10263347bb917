/*
 * Deferred callback: when run, it passes the stored background ImageEntry to the CutoutFragment's
 * current cutoutListener.
 */
package com.fenvaro.lib.photos.editor.view;

import editor.adapter.CutoutListener;
import app.download.model.ImageEntry;

public final class CutoutBackgroundRunnable implements Runnable {

    public final int kind;
    public final CutoutFragment fragment;
    public final ImageEntry background;

    public CutoutBackgroundRunnable(ImageEntry background, CutoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.background = background;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ImageEntry background = this.background;
        CutoutFragment fragment = this.fragment;
        // Every kind value takes the same path. The listener is read at run time, not at
        // construction, so a listener set or cleared in between is respected, and a null listener
        // makes the run a no-op.
        switch (kind) {
            case 0: {
                CutoutListener listener = fragment.cutoutListener;
                if (listener != null) {
                    listener.onBackgroundSelected(background);
                }
                return;
            }
            default: {
                CutoutListener listener = fragment.cutoutListener;
                if (listener != null) {
                    listener.onBackgroundSelected(background);
                }
                return;
            }
        }
    }
}
