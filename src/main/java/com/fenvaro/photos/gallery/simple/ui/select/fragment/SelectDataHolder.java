/*
 * Keeps a reference to an album select fragment and declares no methods.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment;

public final class SelectDataHolder {
    public final AlbumSelectFragment owner;

    public SelectDataHolder(AlbumSelectFragment albumSelectFragment) {
        this.owner = albumSelectFragment;
    }
}
