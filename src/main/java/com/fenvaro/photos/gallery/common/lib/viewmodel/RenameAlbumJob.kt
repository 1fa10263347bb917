/*
 * Renames an album as a GalleryViewModel extension: the data manager is built on the IO
 * dispatcher, then the rename runs there as well, reporting progress to the given listener.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryManagerInitializer
import com.fenvaro.photos.gallery.data.LoadProgressListener
import com.fenvaro.photos.gallery.data.RenameAlbumCoroutine
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程封装：重命名相册。
 * 若 MediaDataManager 正在预加载中，直接跳过本次操作。
 */
suspend fun GalleryViewModel.renameAlbum(
    item: AlbumItem,
    newName: String,
    listener: LoadProgressListener,
) {
    val dataManager = withContext(Dispatchers.IO) {
        GalleryManagerInitializer(getApplication())
    }
    // Skips the rename, and never hands the listener on, while preloading is underway.
    if (dataManager.isDataPreloading) {
        return
    }
    withContext(Dispatchers.IO) {
        RenameAlbumCoroutine(dataManager, item, newName, listener)
    }
}
