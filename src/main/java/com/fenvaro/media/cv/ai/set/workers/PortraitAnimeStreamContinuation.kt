/*
 * Opens the input image through the anime worker and sends the stream with the algorithm type to
 * the worker's style request, storing the returned Result in a shared reference.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import androidx.work.ListenableWorker.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 异步任务
 */
internal class PortraitAnimeStreamContinuation(
    private val worker: AliPortraitAnimeWorker,
    private val imageUri: Uri,
    private val result: Ref.ObjectRef<Result>,
    private val algoType: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val imageStream = worker.openImageStreamAsync(imageUri)
        // If no stream opens, result.element keeps its previous value.
        imageStream?.use {
            result.element = AliPortraitAnimeWorker.requestAnimeStyle(worker, it, algoType)
        }
    }
}
