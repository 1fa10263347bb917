/*
 * Opens the input image through the super-resolution worker and sends the stream with the scale
 * factor to the worker's request, storing the returned Result in a shared reference.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import androidx.work.ListenableWorker.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 异步任务
 */
internal class SuperResolutionStreamContinuation(
    private val worker: AliSuperResolutionWorker,
    private val imageUri: Uri,
    private val result: Ref.ObjectRef<Result>,
    private val scaleFactor: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val imageStream = worker.openImageStreamAsync(imageUri)
        // A null stream skips the request and leaves result.element unchanged.
        imageStream?.use {
            // scaleFactor is widened to Long for the request call.
            result.element = AliSuperResolutionWorker.requestSuperResolution(worker, it, scaleFactor.toLong())
        }
    }
}
