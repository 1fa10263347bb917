package com.fenvaro.photos.gallery.common.lib.ui.detail

/** Confirmed take-out of the shown item from the private folder. */
class ItemDetailAction(private val fragment: BaseGalleryDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.currentItem?.let { fragment.openPrivateItem(it) }
    }
}
