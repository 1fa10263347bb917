/*
 * Emits the repository's imageItems list, as it is when the task is invoked, through
 * favoriteCache.
 */
package com.fenvaro.photos.gallery.data.store

class EmitSortedListTask(private val repository: MediaRepository) {

    suspend operator fun invoke() {
        // 排好序的图片集合
        val sortedFavoriteList = repository.imageItems
        repository.favoriteCache.emit(sortedFavoriteList)
    }
}
