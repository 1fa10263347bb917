package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

// Saving a cutout into the gallery.

suspend fun SaveMediaToGallery(manager: MediaDataManager, item: MediaItem, savePath: String?, callback: MediaCallback?) =
    manager.saveMediaToGallery(item, savePath, callback)
