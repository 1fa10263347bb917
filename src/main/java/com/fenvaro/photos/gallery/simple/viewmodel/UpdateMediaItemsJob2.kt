/*
 * Reloads a list of updated media items through the gallery manager's loadWithProgress extension,
 * unless data is still preloading. The manager is obtained on the IO dispatcher.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import com.fenvaro.photos.gallery.data.loadWithProgress
import android.app.Application
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateMediaItemsJob2(
    private val viewModel: MediaDetailViewModel,
    private val updatedMediaItems: List<MediaItem>?
) {

    suspend fun run() {
        val context = viewModel.getApplication<Application>()
        val manager = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(context)
        }
        if (manager.isDataPreloading()) return

        // The second argument is always null here, and this call runs on the caller's dispatcher
        // rather than IO.
        manager.loadWithProgress(updatedMediaItems, null)
    }
}
