/*
 * Passes the media items to repository.saveData while holding repository.mutex, then calls v_2.z
 * if a database is set, so this write cannot interleave with other holders of that lock.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.google.android.gms.internal.consent_sdk.v_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class SaveMediaItemsLambda(private val repository: MediaRepository,
private val mediaItems: List<MediaItem>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            repository.mutex.withLock {
                repository.saveData(mediaItems)
                repository.database?.let {
                    v_2.z()
                }
            }
    }
}
