/*
 * Applies a new sort state to the album list: a null state is ignored, otherwise it is stored on
 * the fragment before the albums are sorted with it.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import com.fenvaro.photos.gallery.data.sort.SortManager as AlbumSortState

class AlbumUpdateCallback(private val fragment: AlbumListFragment) : (AlbumSortState?) -> Unit {
    override fun invoke(state: AlbumSortState?) {
        if (state != null) {
            fragment.sortManager = state
            fragment.sortAlbums(state)
        }
    }
}
