/*
 * Pushes new album data into the list: canSelectSize becomes the fragment's total count and
 * albumList is handed to the adapter.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import album.state.AlbumData

class SelectionUpdateCallback(private val fragment: AlbumListFragment) : (AlbumData) -> Unit {
    override fun invoke(data: AlbumData) {
        fragment.albumTotalCount = data.canSelectSize
        fragment.adapter.updateAlbums(data.albumList)
    }
}
