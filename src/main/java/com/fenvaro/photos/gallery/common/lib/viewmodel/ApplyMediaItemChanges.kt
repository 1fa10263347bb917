/*
 * Extends MediaEditViewModel with a suspend step that builds the gallery manager on the IO
 * dispatcher and stops early if it is still preloading. Otherwise it runs ProcessMediaWithProgress
 * on IO and hands the result to the listener.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import callback.ItemChangeCallback
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.ProcessMediaWithProgress
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaEditViewModel.applyMediaItemChanges( mediaItems: List<MediaItem>, itemChangeListener: ItemChangeCallback
) {
    val manager = withContext(Dispatchers.IO) { GalleryManagerInitializer(getApplication()) }
    // While preloading, the listener is never called.
    if (manager.isDataPreloading()) return
    // itemChangeListener must be a CallbackRouter, because the result is passed on through that
    // type's submitMediaList.
    val processMediaWithProgress =
        withContext(Dispatchers.IO) { ProcessMediaWithProgress(manager, mediaItems, null) }
    (itemChangeListener as CallbackRouter).submitMediaList(processMediaWithProgress)
}
