/*
 * Keeps a detail fragment's current media item and thumbnail width in step with outside updates,
 * with the type choosing which fragment subclass to cast to. For width, type 0 writes
 * BaseGalleryDetailFragment.thumbTotalWidth and type 1 writes
 * CameraVideoDetailFragment.totalThumbWidth; other types ignore it. For item updates, type 0
 * expects a CameraDetailFragment, type 1 a CameraVideoDetailFragment and any other type a
 * CutoutDetailFragment.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

import com.fenvaro.photos.gallery.common.lib.ui.view.CameraDetailFragment;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment;
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraVideoDetailFragment;
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailFragment;

import listener.ItemChangeListener;
import thumbnail.ItemWidthChangeListener;

public final class MediaItemSyncListener implements ItemChangeListener, ItemWidthChangeListener {

    /**
     * Selects the cast in both methods, so it must match the fragment's real class; otherwise a
     * ClassCastException is thrown.
     */
    public final int type;

    /**
     * Held as the common base class and cast per call to the subclass the type names.
     */
    public final BaseDetailFragment fragment;

    public MediaItemSyncListener(BaseDetailFragment baseDetailFragment, int i) {
        this.type = i;
        this.fragment = baseDetailFragment;
    }

    @Override
    public void setItemWidth(int width) {
        // The thumbnail strip reports its full width (thumbnails x item width); video progress is mapped onto it.
        if (this.type == 0) {
            ((BaseGalleryDetailFragment) this.fragment).thumbTotalWidth = width;
        } else if (this.type == 1) {
            ((CameraVideoDetailFragment) this.fragment).totalThumbWidth = width;
        }
    }

    @Override
    public void onItemUpdated(MediaItem mediaItem) {
        // Only favorite and favoriteTime are copied, and only onto the current item whose id
        // matches. Updates for any other item, or arriving when there is no current item, are
        // dropped.
        switch (this.type) {
            case 0:
                MediaItem currentItem = ((CameraDetailFragment) this.fragment).getCurrentItem();
                if (currentItem != null) {
                    int currentId = currentItem.id;
                    int updatedId = mediaItem.id;
                    if (currentId == updatedId) {
                        currentItem.favorite = mediaItem.favorite;
                        currentItem.favoriteTime = mediaItem.favoriteTime;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Same id match as type 0, applied to the camera video fragment's current item.
                MediaItem currentItem2 = ((CameraVideoDetailFragment) this.fragment).getCurrentItem();
                if (currentItem2 != null) {
                    int currentId2 = currentItem2.id;
                    int updatedId2 = mediaItem.id;
                    if (currentId2 == updatedId2) {
                        currentItem2.favorite = mediaItem.favorite;
                        currentItem2.favoriteTime = mediaItem.favoriteTime;
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same again for the cutout fragment, which every type other than 0 and 1 falls
                // through to.
                MediaItem currentItem3 = ((CutoutDetailFragment) this.fragment).getCurrentItem();
                if (currentItem3 != null) {
                    int currentId3 = currentItem3.id;
                    int updatedId3 = mediaItem.id;
                    if (currentId3 == updatedId3) {
                        currentItem3.favorite = mediaItem.favorite;
                        currentItem3.favoriteTime = mediaItem.favoriteTime;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
