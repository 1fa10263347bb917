/*
 * Adds the given media items to an album with the new name by passing them, together with the
 * optional progress listener, to the data store.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.store.updateAlbumMedia
import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.addItemsToNewAlbumCoroutine(
    newAlbumName: String?,
    mediaItems: List<MediaItem>,
    onProgressUpdateListener: LoadProgressListener?
) {
    this.dataStore.updateAlbumMedia(newAlbumName, mediaItems,onProgressUpdateListener)
}
