/*
 * Forwards an album update for the given items to the data store, passing the progress listener
 * through. Null arguments are handed on as they are.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.store.updateAlbumItems
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun MediaDataManager.updateAlbumItems(
    target: AlbumItem?, mediaItems: List<MediaItem>?,
    onProgressUpdateListener: LoadProgressListener?
) {
    dataStore.updateAlbumItems(target, mediaItems, onProgressUpdateListener)
}
