/*
 * Reloads media through the data store and returns its list; both the input list and the listener
 * may be null.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.reloadMediaItemsCoroutine(
    mediaItems: List<MediaItem>?,
    onProgressUpdateListener: LoadProgressListener?
): List<MediaItem> = this.dataStore.loadMediaItems(mediaItems,onProgressUpdateListener)
