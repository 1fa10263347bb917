/*
 * Reloads a media list as a GalleryViewModel extension: the data manager is built and the reload
 * runs on the IO dispatcher, and the new list goes to the callback back in the caller's coroutine
 * context.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import callback.ItemChangeCallback
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.ReloadMediaItemsCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：加载媒体列表并将结果回调出去。
 *
 * 加载在 IO 线程执行，完成后将结果传给 callback。
 */
suspend fun GalleryViewModel.loadMediaList(
    list: List<MediaItem>,
    listener: LoadProgressListener,
    callback: ItemChangeCallback,
) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // While preloading, returns early, so the callback never receives a list.
    if (dataManager.isDataPreloading) {
        return
    }
    // The callback is notified only after this IO block has returned.
    val newList = withContext(Dispatchers.IO) {
        ReloadMediaItemsCoroutine(dataManager, list, listener)
    }
    (callback as CallbackRouter).onChildListChanged(newList)
}
