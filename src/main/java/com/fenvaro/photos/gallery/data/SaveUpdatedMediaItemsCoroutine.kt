/*
 * Inserts the updated media items into the data store through insertMedia, passing along the
 * optional progress listener.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.saveUpdatedMediaItemsCoroutine(
    mUpdatedMediaItems: List<MediaItem>,
    onProgressUpdateListener: LoadProgressListener?
) {
    this.dataStore.insertMedia(mUpdatedMediaItems,onProgressUpdateListener)
}
