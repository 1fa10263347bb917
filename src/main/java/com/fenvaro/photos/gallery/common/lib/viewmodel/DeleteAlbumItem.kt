/*
 * Extends GalleryViewModel to delete an album item: it builds the manager and skips the call while
 * data is preloading. Otherwise it runs ProcessAlbumItem on the IO dispatcher.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.ProcessAlbumItem
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryViewModel.deleteAlbumItem(albumItem: AlbumItem) {
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    if (manager.isDataPreloading()) return
    // The result is discarded, so nothing is updated or notified here.
    withContext(Dispatchers.IO) { ProcessAlbumItem(manager, albumItem) }
}
