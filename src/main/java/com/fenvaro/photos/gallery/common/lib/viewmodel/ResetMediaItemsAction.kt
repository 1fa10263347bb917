/*
 * Clears the marked flag on the given items in memory, then passes the same list to the data
 * manager's process on the IO dispatcher.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.process
import android.app.Application
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetMediaItemsAction(
    private val mediaItems: List<MediaItem>,
    private val viewModel: GalleryViewModel
) {

    suspend fun run() {
        // The flags are cleared on the caller's dispatcher before any IO, so the in-memory items
        // change even if the later work is cancelled.
        mediaItems.forEach {
            it.isMarked = false
        }
        val application = viewModel.getApplication<Application>()
        val mediaDataManager = withContext(Dispatchers.IO) { GalleryManagerInitializer.getInstance(application) }
        withContext(Dispatchers.IO) { mediaDataManager.process(mediaItems) }
    }

}
