package com.fenvaro.photos.gallery.common.lib.ui.photos;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * One observer class serves two sources, chosen by kind. Kind 0 expects a MediaListResult; any
 * other kind expects an Integer. A payload of the wrong type fails the cast.
 */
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
        switch(kind) {
            case 0:
                model.MediaListResult uiModel = (model.MediaListResult) object;
                int kind2 = PhotosFragment.DEFAULT_COUNT;
                List list = uiModel.items;
                fragment.getAdapter().setItems(list);
                fragment.primaryInfo = uiModel.getPrimaryInfo();
                fragment.secondaryInfo = uiModel.getSecondaryInfo();
                // The empty state and the list listener see the same list the adapter was just
                // given, so they stay consistent with the shown rows.
                fragment.setEmptyState(list.isEmpty());
                fragment.getListListener().onListChanged(list);
                break;
            default:
                int intValue = (Integer) object;
                int kind3 = PhotosFragment.DEFAULT_COUNT;
                if (fragment.currentValue != intValue) {
                    fragment.currentValue = intValue;
                }
                // This runs even when the value did not change, so the current value is applied
                // again on every emission.
                fragment.applyCurrentValue();
                break;
        }
    }
}
