/*
 * Observer that hands each emitted album list to the album fragment's adapter through
 * updateAlbums.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import com.fenvaro.photos.gallery.data.bean.AlbumItem

class AlbumListObserver(
    private val fragment: AlbumPickerFragment,
) : (List<AlbumItem>) -> Unit {
    override fun invoke(list: List<AlbumItem>) {
        fragment.mAlbumAdapter.updateAlbums(list)
    }
}
