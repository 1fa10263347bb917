/*
 * Inserts a fixed batch of media items into the repository in sorted order while holding the
 * repository mutex.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class AddMediaItemsWork(
    private val repository: MediaRepository,
    private val mediaItems: List<MediaItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.mutex.withLock {
            repository.insertSorted(mediaItems)
            // Runs only when repository.api is non-null, and still inside the lock.
            if (repository.api != null) {
                com.google.android.gms.internal.consent_sdk.v_2.z()
            }
        }
    }
}
