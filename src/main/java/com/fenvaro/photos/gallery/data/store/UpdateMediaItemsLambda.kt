/*
 * Under repository.mutex, passes removeItems to repository.saveData and then addItems to
 * repository.updateData, in that order, then calls v_2.z when a database is set; the lock keeps
 * both calls together against other holders of the same mutex.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.google.android.gms.internal.consent_sdk.v_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class UpdateMediaItemsLambda(private val repository: MediaRepository,
                                      private val removeItems: List<MediaItem>,
                                      private val addItems: List<MediaItem>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            repository.mutex.withLock {
                repository.saveData(removeItems)
                repository.updateData(addItems)
                repository.database?.let {
                    v_2.z()
                }
            }
    }
}
