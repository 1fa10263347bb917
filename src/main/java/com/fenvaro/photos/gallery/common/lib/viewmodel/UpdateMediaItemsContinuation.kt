/*
 * Passes updated media items to ProcessUpdatedMediaItemsCoroutine on the IO dispatcher once the
 * data manager is ready, and skips all work while the manager reports preloading.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitCoroutine
import com.fenvaro.photos.gallery.data.ProcessUpdatedMediaItemsCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun MediaEditViewModel.updateMediaItems(mUpdatedMediaItems: List<MediaItem>?) {

    val dataManagerInit = GalleryManagerInitCoroutine(getApplication())
    val dataManager = withContext(Dispatchers.IO, dataManagerInit)
    if (dataManager.isDataPreloading()) return
    // orEmpty turns a null list into an empty one, so a null argument still reaches the processing
    // step.
    withContext(Dispatchers.IO) { ProcessUpdatedMediaItemsCoroutine(dataManager, mUpdatedMediaItems.orEmpty(), null) }

}
