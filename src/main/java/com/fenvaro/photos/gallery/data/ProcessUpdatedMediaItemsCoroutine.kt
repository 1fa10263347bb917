/*
 * Hands updated media items to the data store's updateMedia, along with a progress listener that
 * may be null.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.processUpdatedMediaItemsCoroutine(
    mUpdatedMediaItems: List<MediaItem>,
    onProgressUpdateListener: LoadProgressListener?
) {
    this.dataStore.updateMedia(mUpdatedMediaItems, onProgressUpdateListener)
}
