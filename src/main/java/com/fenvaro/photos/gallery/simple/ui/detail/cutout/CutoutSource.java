/*
 * Passes a cutout detail fragment around as a media callback. It declares no methods of its own
 * beyond keeping that reference.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout;

import com.fenvaro.photos.gallery.data.MediaCallback;

public final class CutoutSource implements MediaCallback {
    public final CutoutDetailFragment owner;

    public CutoutSource(CutoutDetailFragment cutoutDetailFragment) {
        this.owner = cutoutDetailFragment;
    }
}
