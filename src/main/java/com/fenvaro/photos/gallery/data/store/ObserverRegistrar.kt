/*
 * Registers the repository's image item collection with its trash cache whenever run is called.
 */
package com.fenvaro.photos.gallery.data.store

import kotlinx.coroutines.CoroutineScope

internal class ObserverRegistrar(
    private val repository: MediaRepository,
) {

    suspend fun run(scope: CoroutineScope) {
        repository.trashCache.register(repository.imageItems)
    }
}
