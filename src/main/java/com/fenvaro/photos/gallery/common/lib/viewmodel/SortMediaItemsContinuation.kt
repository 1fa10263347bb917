/*
 * Queries the first page of media sorted by mode and sortManager, counts it into an AlbumData and
 * posts that to mediaList; it stops early while the data manager is preloading.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.queryPage
import album.state.AlbumData
import com.fenvaro.photos.gallery.data.GalleryManagerInitCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenvaro.photos.gallery.data.sort.SortManager

@Suppress("UNCHECKED_CAST")
suspend fun GalleryViewModel.sortMediaItems(mode: Int, sortManager: SortManager) {

    val dataManagerInit = GalleryManagerInitCoroutine(getApplication())
    val dataManager = withContext(Dispatchers.IO, dataManagerInit)
    if (dataManager.isDataPreloading()) return
    // Only the manager init is moved to IO; queryPage runs in the caller's context.
    val mediaItems = dataManager.queryPage(mode, 1, sortManager)
    val items = AlbumData(mediaItems)
    GalleryViewModel.countAlbums(mediaItems, items)
    mediaList.postValue(items)

}
