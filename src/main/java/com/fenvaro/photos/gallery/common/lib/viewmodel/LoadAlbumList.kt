/*
 * Loads the time and location items on the IO dispatcher and stores them in _sortOrder's value.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadTimeLocationItemsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryViewModel.loadAlbumList() {
    val data = _sortOrder
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    val albumListCoroutine =
        withContext(Dispatchers.IO) { LoadTimeLocationItemsCoroutine(manager) }
    // There is no preloading check, so this load also runs while the manager preloads.
    data.value=albumListCoroutine
}
