package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import androidx.work.ListenableWorker.Result

internal class AiSketchWorkCoroutine(
    private val worker: AliAiSketchWorker,
    private val imageUri: Uri,
    private val result: (Result) -> Unit,
    private val returnType: String
) {
    /**
     * The result is written through the callback so the caller can read it. If the image cannot
     * be opened, the callback is not called.
     */
    suspend operator fun invoke() {
        worker.openImageStreamAsync(imageUri)?.use {
            result(AliAiSketchWorker.requestSketch(worker, it, returnType))
        }
    }
}
