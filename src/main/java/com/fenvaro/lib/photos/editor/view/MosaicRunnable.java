package com.fenvaro.lib.photos.editor.view;

import app.download.model.GifEntry;

/**
 * Stores the mosaic entry through the owner's dao when run; type 0 and every other type take the
 * same path.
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
                owner.mosaicDao.insertMosaic(mosaic);
                return;
            }
            default: {
                owner.mosaicDao.insertMosaic(mosaic);
                return;
            }
        }
    }
}
