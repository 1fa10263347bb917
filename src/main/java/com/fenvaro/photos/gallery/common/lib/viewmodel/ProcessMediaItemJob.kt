/*
 * Makes sure one media item is loaded, as a GalleryViewModel extension that builds the data
 * manager on the IO dispatcher first.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.ensureMediaLoaded
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：处理单个媒体项。
 */
suspend fun GalleryViewModel.processMediaItem(mediaItem: MediaItem) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // Called in the caller's coroutine context, not inside withContext(IO).
    dataManager.ensureMediaLoaded(mediaItem)
}
