/*
 * Starts six repository tasks concurrently in the given scope and suspends until all of them
 * finish. It awaits them in launch order, so a later task that finishes early still waits behind
 * the earlier ones.
 */
package com.fenvaro.photos.gallery.data.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun StoreLaunchCoroutine(scope: CoroutineScope, repo: MediaRepository) {
    val job1 = scope.async {
        ObserveSourceCoroutine(repo)
    }
    val job2 = scope.async {
        EmitSortedListTask(repo)
    }
    val job3 = scope.async {
        ObserverRegistrar(repo)
    }
    val job4 = scope.async {
        ClearPreviewsCoroutine(repo)
    }
    val job5 = scope.async {
        ClearThumbnailsCoroutine(repo)
    }
    val job6 = scope.async {
        ClearCacheCoroutine(repo)
    }
    job1.await()
    job2.await()
    job3.await()
    job4.await()
    job5.await()
    job6.await()
}
