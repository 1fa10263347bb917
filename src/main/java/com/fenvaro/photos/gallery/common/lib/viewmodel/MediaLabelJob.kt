/*
 * Applies a label to one media item as a GalleryViewModel extension, building the data manager and
 * running the label work on the IO dispatcher.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.MediaLabelCoroutine
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：对单个媒体项执行标签操作。
 */
suspend fun GalleryViewModel.mediaLabel(mediaItem: MediaItem, label: String) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // Unlike createAlbum, no preloading check comes before this call.
    withContext(Dispatchers.IO) {
        MediaLabelCoroutine(dataManager, mediaItem, label)
    }
}
