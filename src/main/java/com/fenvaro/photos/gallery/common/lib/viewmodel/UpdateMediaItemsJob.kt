/*
 * Updates a list of media items through UpdateMediaItemsCoroutine on IO, after getting the
 * MediaDataManager on IO. While data is preloading it returns without updating anything.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.UpdateMediaItemsCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateMediaItemsJob(
    private val viewModel: MediaEditViewModel,
    private val mUpdatedMediaItems: MutableList<MediaItem>
) {
    suspend fun run() {
        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))

        if (mediaDataManager.isDataPreloading()) {
            return
        }

        // No progress listener is passed and the result is discarded, so callers get no report of
        // the update.
        withContext(Dispatchers.IO) { UpdateMediaItemsCoroutine(mediaDataManager, mUpdatedMediaItems, null) }

    }
}
