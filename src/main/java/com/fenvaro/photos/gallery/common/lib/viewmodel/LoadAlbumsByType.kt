/*
 * Extends GalleryViewModel to load albums of a given type into _updateResult. The type code picks
 * one of two loaders, and both run on the IO dispatcher after the manager is built.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadTimeLocationItemsCoroutine
import com.fenvaro.photos.gallery.data.TimeLocationLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryViewModel.loadAlbumsByType(type: Int) {
    val data = _updateResult
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    // Any nonzero type, such as 1 or -1, uses TimeLocationLoader. Only 0 uses
    // LoadTimeLocationItemsCoroutine.
    if (type != 0) {
        val albumListCoroutine = withContext(Dispatchers.IO) { TimeLocationLoader(manager) }
        data.value=albumListCoroutine
    } else {
        val albumListCoroutine =
            withContext(Dispatchers.IO) { LoadTimeLocationItemsCoroutine(manager) }
        data.value=albumListCoroutine

    }
}
