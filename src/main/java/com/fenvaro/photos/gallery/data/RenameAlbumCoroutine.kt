/*
 * Renames an album by passing the album item, which may be null, and the new name to the data
 * store's updateAlbum.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.AlbumItem

suspend fun MediaDataManager.renameAlbumCoroutine(
    item: AlbumItem?,
    newAlbumName: String?,
    onProgressUpdateListener: LoadProgressListener?
) {
    this.dataStore.updateAlbum(item, newAlbumName,onProgressUpdateListener)
}
