package com.fenvaro.lib.photos.editor.view;

import app.download.model.GifEntry;
import mosaic.MosaicListener;

/**
 * Delivers the mosaic to the owner's listener when run; type 0 and every other type take the same
 * path.
 */
public final class MosaicRunnable implements Runnable {

    public final int type;
    public final MosaicFragment owner;
    public final GifEntry mosaic;

    public MosaicRunnable(GifEntry mosaic, MosaicFragment owner, int type) {
        this.type = type;
        this.owner = owner;
        this.mosaic = mosaic;
    }

    public void run() {
        int type = this.type;
        GifEntry mosaic = this.mosaic;
        MosaicFragment owner = this.owner;
        switch (type) {
            case 0: {
                // The listener is read when the task runs, not when it is built; a null listener
                // makes the run a no-op.
                MosaicListener listener = owner.mosaicListener;
                if (listener != null) {
                    listener.onMosaicSelected(mosaic);
                }
                return;
            }
            default: {
                MosaicListener listener = owner.mosaicListener;
                if (listener != null) {
                    listener.onMosaicSelected(mosaic);
                }
                return;
            }
        }
    }
}
