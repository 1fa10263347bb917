/*
 * Passes the items and optional progress listener to the store's restoreItems call.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun updateMediaItemsCoroutine(manager: MediaDataManager, mediaItems: List<MediaItem>,listener: LoadProgressListener?){
    manager.store.restoreItems(mediaItems,listener)
}
