/*
 * Appends the items that videoQueryDao.process returns for a fresh empty list onto a caller-owned
 * list; the Boolean is addAll's, true only if something was added.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope

internal class CollectDeletableItems(
    private val repository: MediaRepository,
    private val removeItems: MutableList<MediaItem>
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        return removeItems.addAll(repository.videoQueryDao.process(mutableListOf<MediaItem>()) as List<MediaItem>)
    }
}
