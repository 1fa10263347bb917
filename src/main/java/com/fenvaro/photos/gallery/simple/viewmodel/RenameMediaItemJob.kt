/*
 * Renames a media item to a new name and path, then reports the updated item through the supplied
 * listener. Getting the manager and doing the rename both run on the IO dispatcher, while the
 * listener is called back on the caller's dispatcher.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.RenameMediaItemCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.ItemChangeListener

internal class RenameMediaItemJob(
    private val viewModel: MediaDetailViewModel,
    private val item: MediaItem,
    private val newName: String,
    private val newPath: String,
    private val itemChangeListener: ItemChangeListener
) {

    suspend fun run() {
        val context = viewModel.getApplication<Application>()
        val manager = withContext(Dispatchers.IO) {
            GalleryManagerInitializer(context)
        }
        // While data is preloading the rename is skipped entirely and the listener is never
        // called.
        if (manager.isDataPreloading()) return

        val mItem = withContext(Dispatchers.IO) {
            RenameMediaItemCoroutine(manager, item, newName, newPath)
        }
        // A null result from the rename produces no callback, so the listener only ever receives
        // non-null items.
        mItem?.let {
            itemChangeListener.onItemUpdated(it)
        }
    }
}
