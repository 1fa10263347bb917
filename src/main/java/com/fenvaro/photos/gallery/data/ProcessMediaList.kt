package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * Passes a list of [MediaItem]s to the store.
 *
 * @param mediaList a list of [MediaItem]s to process
 */
suspend fun MediaDataManager.processMediaList(mediaList: List<MediaItem>) {
    // The list goes to the store's trash marking as is.
    store.markMediaTrashed(mediaList)
}
