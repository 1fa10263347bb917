package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * Creates an album with the given [newAlbumName] and moves the given [mediaItems] into it.
 *
 * The [onProgressUpdateListener] is notified of the progress of the operation.
 *
 * @param newAlbumName The name of the new album.
 * @param mediaItems The list of [MediaItem]s to move into the new album.
 * @param onProgressUpdateListener The listener to notify of the progress of the operation.
 * @return The lists of [MediaItem]s returned by the store.
 */
suspend fun MediaDataManager.createAlbumWithMedia(
    newAlbumName: String,
    mediaItems: List<MediaItem>,
    onProgressUpdateListener: LoadProgressListener,
): List<List<MediaItem>> =
    store.loadAlbumMedia(newAlbumName, mediaItems, onProgressUpdateListener)
