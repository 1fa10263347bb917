/*
 * Passes a click on one media item on to the data store.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.recordClick(mediaItem: MediaItem) {
    dataStore.recordClick(mediaItem)
}
