/*
 * Observes updates for a photos fragment, and kind picks one of two behaviours: push a media list
 * result into the fragment's adapter, counters and empty view, or apply a new timeline type and
 * reload the data.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos;

import androidx.lifecycle.Observer;

import java.util.List;

public final class PhotosChangeObserver implements Observer {
    // Selects which of the two observer behaviours this instance performs.
    public final int kind;
    public final PhotosFragment fragment;

    public PhotosChangeObserver(PhotosFragment photosFragment, int kind) {
        this.kind = kind;
        this.fragment = photosFragment;
    }

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        PhotosFragment fragment = this.fragment;
        // Kind 0 expects a MediaListResult and any other kind expects an Integer, so a posted
        // value of the wrong type fails the cast with ClassCastException.
        switch(kind) {
            case 0:
                model.MediaListResult uiModel = (model.MediaListResult) object;
                int kind2 = PhotosFragment.DEFAULT_FLAG;
                List list = uiModel.items;
                fragment.getAdapter().submitItems(list);
                fragment.setSelectedCount(uiModel.getPrimaryInfo());
                fragment.setHeaderCount(uiModel.getSecondaryInfo());
                // The empty state sees the same list the adapter was just given; submitItems
                // already told the list listener.
                fragment.setNoPhotosVisible(list.isEmpty());
                break;
            default:
                int intValue = (Integer) object;
                int kind3 = PhotosFragment.DEFAULT_FLAG;
                // The timeline type is written only when it differs, but reloadData runs on every
                // update, even when the value is unchanged.
                if (fragment.getTimeLineType() != intValue) {
                    fragment.setTimeLineType(intValue);
                }
                fragment.reloadData();
                break;
        }
    }
}
