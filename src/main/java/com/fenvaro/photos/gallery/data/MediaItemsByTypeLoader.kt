/*
 * Loads media items of one type through the store's album processor.
 */
package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

internal suspend fun MediaDataManager.mediaItemsByTypeLoader(mediaType: Int): List<MediaItem> =
    store.createAlbumProcessor().loadMediaItems(mediaType)
