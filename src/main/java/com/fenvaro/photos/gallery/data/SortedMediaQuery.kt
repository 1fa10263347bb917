/*
 * Copies image items, video items or both from the data store into a new list and sorts it with
 * MediaItem.COMPARATOR. An unknown type yields an empty list.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

// mediaType: 1 = all media, 2 = images, 4 = videos
suspend fun MediaDataManager.sortedMedia(mediaType: Int): List<MediaItem> {
    val itemList: MutableList<MediaItem> = mutableListOf()
    when (mediaType) {
        1 -> {
            itemList.addAll(dataStore.imageItems)
            itemList.addAll(dataStore.videoItems)
        }
        2 -> {
            itemList.addAll(dataStore.imageItems)
        }
        4 -> {
            itemList.addAll(dataStore.videoItems)
        }
    }
    itemList.sortWith(MediaItem.COMPARATOR)
    return itemList
}
