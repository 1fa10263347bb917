/*
 * Gathers items from two repository DAOs in parallel into one list and, if anything was found,
 * hands that list to the repository under its mutex.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

internal class RemoveMediaItemsWork(
    private val repository: MediaRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val removeItems = mutableListOf<MediaItem>()
        // Both collectors run concurrently and fill the same list.
        val step1 = scope.async(block = CollectRemovableItems(repository, removeItems))
        val step2 = scope.async(block = CollectDeletableItems(repository, removeItems))

        // Both awaits must finish before the list is read, so neither collector is still appending
        // during the empty check.
        step1.await()
        step2.await()
        if (removeItems.isEmpty()) {
            return
        }

        repository.mutex.withLock {
            repository.insertItems(removeItems)
        }
    }
}
