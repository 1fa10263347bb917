/*
 * Builds the manager on Dispatchers.IO, then calls ensureMediaLoaded with the single media item on
 * the caller's dispatcher. No isDataPreloading check is made first.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.ensureMediaLoaded
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteMediaItemTask(
    private val viewModel: MediaEditViewModel,
    private val mediaItem: MediaItem
) {
    suspend fun run() {
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }
        manager.ensureMediaLoaded(mediaItem)
    }
}
