/*
 * Pushes each non-null album state into the fragment: the empty-view flag, the media items, then
 * the adapter's item list.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import grid.MediaGrid as AlbumState

class AlbumStateObserver(private val fragment: MediaSelectFragment2) : (AlbumState?) -> Unit {

    override fun invoke(state: AlbumState?) {
        if (state == null) return
        fragment.setNoPhotosVisible(state.items.isEmpty())
        fragment.mediaItems = state.mediaItems
        // A changed media type or album id first clears the adapter with null, then records the
        // new pair for the next comparison.
        if (fragment.previousMediaType != fragment.mediaType ||
            fragment.albumItem?.id != fragment.previousAlbumItem?.id
        ) {
            fragment.adapter.submitItems(null)
            fragment.previousMediaType = fragment.mediaType
            fragment.previousAlbumItem = fragment.albumItem
        }
        fragment.adapter.submitItems(state.items)
    }
}
