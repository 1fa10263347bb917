/*
 * Replaces the fragment's selected items with the given list, then refreshes the check state and
 * the title so both show the new selection.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import com.fenvaro.photos.gallery.data.bean.MediaItem

class MediaListReplacer(private val selectFragment: SelectDetailFragment) : (List<MediaItem>) -> Unit {

    override fun invoke(mediaItems: List<MediaItem>) {
        this.selectFragment.selectedItems.clear()
        this.selectFragment.selectedItems.addAll(mediaItems)
        this.selectFragment.updateCheckState()
        this.selectFragment.updateTitle()
    }
}
