package com.fenvaro.photos.gallery.album;

import ads.ViewAdCallback;

/**
 * Told how a screen's banner load ended (SaveFragment passes kind 1). AdsHelper places the banner
 * view itself, so neither outcome changes the screen.
 */
public final class GalleryCallback implements ViewAdCallback {
    public final Object owner;
    public final int kind;

    public GalleryCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(Object ad) {
    }

    @Override
    public void onAdError(String errorMsg) {
    }
}
