/*
 * Removes the given media items through the data manager, which this GalleryViewModel extension
 * builds on the IO dispatcher.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：从数据中删除媒体列表。
 *
 * @param oldList 需要从数据中删除的媒体项列表。
 */
suspend fun GalleryViewModel.updateMediaList(oldList: List<MediaItem>) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // Runs in the caller's context, with no preloading check.
    dataManager.removeItems(oldList)
}
