package com.fenvaro.photos.gallery.data

import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * Hands [mediaItems] to the store's featured items update.
 *
 * @param mediaItems the [MediaItem]s to pass on.
 */
suspend fun MediaDataManager.processMediaItems(mediaItems: List<MediaItem>) {
    // The list goes to the store as is; this suspends until the update returns.
    store.updateFeaturedItems(mediaItems)
}
