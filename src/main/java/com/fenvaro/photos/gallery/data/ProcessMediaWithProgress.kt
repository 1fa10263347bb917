package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * Passes the given [mediaItems] to the store and notifies the [onProgressUpdateListener] of the progress.
 *
 * @param mediaItems A list of [MediaItem]s to process
 * @param onProgressUpdateListener A listener to notify of the progress
 * @return The list of [MediaItem]s returned by the store
 */
suspend fun MediaDataManager.processMediaWithProgress(
    mediaItems: List<MediaItem>,
    onProgressUpdateListener: LoadProgressListener,
): List<MediaItem> =
    store.deleteItems(mediaItems, onProgressUpdateListener)
