/*
 * Renames a media item through the data store and returns the MediaItem the store gives back.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.renameMediaItemCoroutine(
    item: MediaItem?,
    newName: String,
    newPath: String
): MediaItem = this.dataStore.updateItemField(item, newName, newPath)
