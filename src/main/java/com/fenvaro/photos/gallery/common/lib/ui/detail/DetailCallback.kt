package com.fenvaro.photos.gallery.common.lib.ui.detail

import com.fenvaro.photos.gallery.data.bean.MediaItem

/** Told the label just set on the viewed item, so the viewer's label line shows it at once. */
class DetailCallback(private val fragment: BaseGalleryDetailFragment) {
    fun onLabelAdded(item: MediaItem, label: String) {
        if (fragment.currentItem?.id == item.id) fragment.labelView.text = label
    }
}
