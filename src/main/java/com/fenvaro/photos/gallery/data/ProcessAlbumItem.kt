package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.AlbumItem

/**
 * Passes the given [albumItem] to the store.
 *
 * @param albumItem the [AlbumItem] to process.
 */
suspend fun MediaDataManager.processAlbumItem(albumItem: AlbumItem) {
    // The album goes to the store as is; this suspends until the store returns.
    store.ensureAlbumItem(albumItem)
}
