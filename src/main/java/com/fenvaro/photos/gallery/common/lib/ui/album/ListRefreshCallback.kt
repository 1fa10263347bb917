/*
 * Refreshes the album list: it stores the sort flag, replaces albums with the current selectAlbums
 * contents, and asks the view model to reload details, passing 0.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

class ListRefreshCallback(private val fragment: AlbumListFragment) : (Boolean) -> Unit {
    override fun invoke(sortEnabled: Boolean) {
        fragment.sortEnabled = sortEnabled
        fragment.albums.clear()
        fragment.albums.addAll(fragment.selectAlbums)
        fragment.viewModel.loadAlbumDetails(fragment.albums, fragment.sortCallback, 0)
    }
}
