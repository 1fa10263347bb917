/*
 * Inserts a media list through the data manager, which this GalleryViewModel extension builds on
 * the IO dispatcher.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：将媒体列表交给 MediaDataManager 插入。
 */
suspend fun GalleryViewModel.saveMediaList(list: List<MediaItem>) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // Runs in the caller's context, with no preloading check.
    dataManager.insertItems(list)
}
