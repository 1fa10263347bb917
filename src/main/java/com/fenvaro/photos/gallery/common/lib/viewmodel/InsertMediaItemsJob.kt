/*
 * Passes media items to the MediaDataManager's loadItems extension once the manager is obtained on
 * IO. There is no preload check, and loadItems runs on the caller's dispatcher. The class is no
 * function type, so callers invoke run directly.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.loadItems
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertMediaItemsJob(
    private val viewModel: GalleryViewModel,
    private val mediaItems: List<MediaItem>,
) {
    suspend fun run() {

        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))

        mediaDataManager.loadItems(mediaItems)
    }
}
