/*
 * Passes the repository's imageItems to update on its recentAlbumCache.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun ObserveSourceCoroutine(repo: MediaRepository) {
    repo.recentAlbumCache.update(repo.imageItems)
}
