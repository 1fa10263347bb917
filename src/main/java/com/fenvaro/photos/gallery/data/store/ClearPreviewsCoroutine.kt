/*
 * Passes the repository's videoItems to update on its imageSortCache.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun ClearPreviewsCoroutine(repo: MediaRepository) {
    repo.imageSortCache.update(repo.videoItems)
}
