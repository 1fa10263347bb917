/*
 * Passes the repository's videoItems to update on its videoSortCache.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun ClearThumbnailsCoroutine(repo: MediaRepository) {
    repo.videoSortCache.update(repo.videoItems)
}
