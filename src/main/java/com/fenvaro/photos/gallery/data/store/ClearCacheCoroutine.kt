/*
 * Passes the repository's videoItems to update on its dateSortCache.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun ClearCacheCoroutine(repo: MediaRepository) {
    repo.dateSortCache.update(repo.videoItems)
}
