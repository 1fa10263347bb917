/*
 * Renames one media item and reports the updated item to the listener. run gets the
 * MediaDataManager on IO and returns at once while data is preloading. Otherwise
 * RenameMediaItemCoroutine runs on IO with the new name and path.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaDataManager
import com.fenvaro.photos.gallery.data.RenameMediaItemCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.ItemChangeListener

class RenameMediaItemJob(
    private val viewModel: MediaEditViewModel,
    private val item: MediaItem,
    private val newName: String,
    private val newPath: String,
    private val itemChangeListener: ItemChangeListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaDataManager: MediaDataManager =
            withContext(Dispatchers.IO, GalleryManagerInitializer(viewModel.getApplication(), null))

        if (mediaDataManager.isDataPreloading()) {
            return
        }

        val itemNew = withContext(Dispatchers.IO) {
            RenameMediaItemCoroutine(mediaDataManager, item, newName, newPath)
        }
        // A null result means nothing is reported. Only a non-null item reaches onItemUpdated, and
        // it does so on the caller's context.
        itemNew?.let { itemNewNotNull -> itemChangeListener.onItemUpdated(itemNewNotNull) }

    }
}
