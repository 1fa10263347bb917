/*
 * Reloads the given media items and hands the fresh list to a listener, after getting the data
 * manager on the IO dispatcher; nothing is reloaded or notified while the manager reports
 * preloading.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import callback.ItemChangeCallback
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.GalleryManagerInitCoroutine
import com.fenvaro.photos.gallery.data.ReloadMediaItemsCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun MediaEditViewModel.loadAndNotifyItemChange(
    mediaItems: List<MediaItem>?,
    itemChangeListener: ItemChangeCallback
) {

    val dataManagerInit = GalleryManagerInitCoroutine(getApplication())
    val dataManager = withContext(Dispatchers.IO, dataManagerInit)
    if (dataManager.isDataPreloading()) return
    // A null mediaItems is passed through unchanged; the listener must be a CallbackRouter,
    // otherwise the cast below throws ClassCastException.
    val list = withContext(Dispatchers.IO) { ReloadMediaItemsCoroutine(dataManager, mediaItems, null) }
    (itemChangeListener as CallbackRouter).onChildListChanged(list)
}
