package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import androidx.work.ListenableWorker.Result
import kotlin.jvm.internal.Ref

internal class AiSketchWorkCoroutine(
    private val worker: AliAiSketchWorker,
    private val imageUri: Uri,
    private val result: Ref.ObjectRef<Result>,
    private val returnType: Ref.ObjectRef<String>
) {
    /**
     * The result is written through the shared Ref so the caller can read it. If the image cannot
     * be opened, the Ref stays unchanged.
     */
    suspend operator fun invoke() {
        worker.openImageStreamAsync(imageUri)?.use {
            result.element =
                AliAiSketchWorker.requestSketch(worker, it, returnType.element)
        }
    }
}
