package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * Moves the given [mediaItems] to the given [target] album.
 *
 * The [onProgressUpdateListener] is notified of the progress of the operation.
 *
 * @param target the album to move the media to
 * @param mediaItems the media to move
 * @param onProgressUpdateListener the listener to notify of the progress of the operation
 * @return the lists of [MediaItem]s returned by the store
 */
suspend fun MediaDataManager.moveMediaToAlbum(
    target: AlbumItem,
    mediaItems: List<MediaItem>,
    onProgressUpdateListener: LoadProgressListener,
): List<List<MediaItem>> =
    store.queryAlbumMedia(target, mediaItems, onProgressUpdateListener)
