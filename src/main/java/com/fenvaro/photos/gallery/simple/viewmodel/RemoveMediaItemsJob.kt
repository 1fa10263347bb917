/*
 * Gets the gallery manager on the IO dispatcher and hands the given media items to its loadItems
 * extension.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.loadItems
import android.app.Application
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoveMediaItemsJob(
   private val viewModel: MediaDetailViewModel,
   private val mediaItems: List<MediaItem>?
) {

    suspend fun run() {
        val context = viewModel.getApplication<Application>()
        val manager = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(context)
        }
        // This runs after withContext returns, so it is on the caller's dispatcher, not IO; a null
        // list is passed through as is.
        manager.loadItems(mediaItems)
    }
}
