/*
 * Updates favorites for a media list as a GalleryViewModel extension: it builds the data manager
 * on the IO dispatcher and runs the update there, passing isAddFavorite and the listener through.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.FavoriteUpdater
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：收藏/取消收藏后更新数据。
 * 若 MediaDataManager 正在预加载中，直接跳过本次操作。
 */
suspend fun GalleryViewModel.updateFavorites(
    list: List<MediaItem>,
    isAddFavorite: Boolean,
    listener: LoadProgressListener,
) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // Drops the request entirely while preloading is underway.
    if (dataManager.isDataPreloading) {
        return
    }
    withContext(Dispatchers.IO) {
        FavoriteUpdater(dataManager, list, isAddFavorite, listener)
    }
}
