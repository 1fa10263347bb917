/*
 * Adds a suspend GalleryViewModel extension that builds the data manager on the IO dispatcher,
 * then runs album creation there too, reporting progress through the caller's listener.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.CreateAlbumWithMedia
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：以给定媒体创建相册。
 * 若 MediaDataManager 正在预加载中，直接跳过本次操作。
 */
suspend fun GalleryViewModel.createAlbum(
    albumName: String,
    list: List<MediaItem>,
    listener: LoadProgressListener,
) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // Returns without creating anything, and without handing the listener on, while preloading is
    // underway.
    if (dataManager.isDataPreloading) {
        return
    }
    withContext(Dispatchers.IO) {
        CreateAlbumWithMedia(dataManager, albumName, list, listener)
    }
}
