/*
 * Holds a reference to one gallery detail fragment and has no behaviour of its own.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

public final class DetailHolder {

    public final BaseGalleryDetailFragment fragment;

    public DetailHolder(BaseGalleryDetailFragment baseGalleryDetailFragment) {
        this.fragment = baseGalleryDetailFragment;
    }
}
