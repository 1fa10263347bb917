/*
 * Hands a possibly null list of media items to ProcessMediaItems on the IO dispatcher, after
 * getting the data manager there; unlike the other loaders here, it makes no preloading check.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitCoroutine
import com.fenvaro.photos.gallery.data.ProcessMediaItems
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun MediaEditViewModel.replaceMediaItems(mediaItems: List<MediaItem>?) {

    val dataManagerInit = GalleryManagerInitCoroutine(getApplication())
    val dataManager = withContext(Dispatchers.IO, dataManagerInit)
    withContext(Dispatchers.IO) { ProcessMediaItems(dataManager, mediaItems) }
}
