/*
 * Gets the gallery data manager on the IO dispatcher. Unless it is still preloading, the updated
 * items and the optional listener go to loadWithProgress on the caller's context. During
 * preloading the update is dropped.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.loadWithProgress
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * update_media_items job
 */
internal suspend fun updateMediaItems(viewModel: MediaViewModel, mUpdatedMediaItems: List<MediaItem?>?, listener: LoadProgressListener?) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer[viewModel.getApplication()]
    }
    if (!dataManager.isDataPreloading()) {
        dataManager.loadWithProgress(mUpdatedMediaItems, listener)
    }
}
