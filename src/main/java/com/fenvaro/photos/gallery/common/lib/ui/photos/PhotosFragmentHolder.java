/*
 * Holds a fixed reference to one PhotosFragment and adds no behaviour of its own.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos;

public final class PhotosFragmentHolder {

    public final PhotosFragment fragment;
    public PhotosFragmentHolder(PhotosFragment photosFragment) {
        this.fragment = photosFragment;
    }
}
