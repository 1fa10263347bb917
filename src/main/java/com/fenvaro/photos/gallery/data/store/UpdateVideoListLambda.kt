/*
 * Forwards the video list to albumMediaLoader.updateData with an empty first list, without taking
 * repository.mutex; the scope argument is unused.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.VideoItem
import kotlinx.coroutines.CoroutineScope

internal class UpdateVideoListLambda(
    private val repository: MediaRepository,
    private val videoList: List<VideoItem>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.albumMediaLoader.updateData(emptyList(), videoList)
    }
}
