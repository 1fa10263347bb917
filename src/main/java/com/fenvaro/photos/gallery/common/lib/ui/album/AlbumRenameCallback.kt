/*
 * Handles a confirmed album rename for the list fragment: it stores the new name on the fragment,
 * then takes one of two paths by API level, and oldName is not used on either.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.viewmodel.renameAlbum
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.util.ApiLevelUtil
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

class AlbumRenameCallback(
    private val fragment: AlbumListFragment,
    private val albumItem: AlbumItem,
) : (String, String) -> Unit {

    override fun invoke(name: String, oldName: String) {
        fragment.renameAlbumName = name
        when {
            // On R and later no rename call is made here; albums is reset to selectAlbums and
            // details are reloaded, passing 1 where ListRefreshCallback passes 0.
            ApiLevelUtil.isAtLeastR() -> {
                fragment.albums.clear()
                fragment.albums.addAll(fragment.selectAlbums)
                fragment.viewModel.loadAlbumDetails(fragment.albums, fragment.sortCallback, 1)
            }
            else -> {
                // Below R the dialog title is set before the rename coroutine starts, and the view
                // model, item and data state are read once beforehand so the coroutine works with
                // those values.
                fragment.progressDialog.setTitleText(R.string.cgallery_album_renaming)
                val viewModel = fragment.viewModel
                val item = albumItem
                val dataState = viewModel.dataState
                viewModel.viewModelScope.launch {
                    viewModel.renameAlbum(item, name, dataState)
                }
            }
        }
    }
}
