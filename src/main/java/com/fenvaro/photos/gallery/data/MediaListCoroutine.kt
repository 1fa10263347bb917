/*
 * Passes a batch of items to the data store's markAsPrivate.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.markAsPrivate(mediaItems: List<MediaItem>) {
    dataStore.markAsPrivate(mediaItems)
}
