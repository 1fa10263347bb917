/*
 * Applies a favorite change to a list of media items. After building the manager on
 * Dispatchers.IO, it returns while data is preloading. Otherwise it runs FavoriteUpdater on
 * Dispatchers.IO with the items, the isAddFavorite direction and the optional listener.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.FavoriteUpdater
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteUpdateTask(
    private val viewModel: MediaEditViewModel,
    private val mUpdatedMediaItems: List<MediaItem>,
    private val isAddFavorite: Boolean,
    private val listener: LoadProgressListener?
) {
    suspend fun run() {
        val manager =
            withContext(Dispatchers.IO) { GalleryManagerInitializer(viewModel.getApplication()) }
        // Returning here means FavoriteUpdater never runs, so the listener is not passed anywhere
        // by this task.
        if (manager.isDataPreloading()) {
            return
        }
        withContext(Dispatchers.IO) {
            FavoriteUpdater(
                manager, mUpdatedMediaItems, isAddFavorite, listener
            )
        }
    }
}
