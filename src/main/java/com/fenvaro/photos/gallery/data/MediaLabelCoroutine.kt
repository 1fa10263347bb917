/*
 * Hands the label for one media item to the data store.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.setItemLabel(mediaItem: MediaItem, label: String) {
    dataStore.setItemLabel(mediaItem, label)
}
