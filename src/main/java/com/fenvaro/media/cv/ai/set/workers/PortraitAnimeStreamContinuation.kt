package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 异步任务
 */
internal class PortraitAnimeStreamContinuation(
    private val worker: AliPortraitAnimeWorker,
    private val imageUri: Uri,
    private val result: Ref.ObjectRef<String>,
    private val algoType: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val imageStream = worker.openImageStreamAsync(imageUri)
        // On a null stream, result.element is left unchanged; use closes the stream even if the
        // request throws.
        imageStream?.use {
            result.element = worker.requestAnimeStyle(it, algoType)
        }
    }
}
