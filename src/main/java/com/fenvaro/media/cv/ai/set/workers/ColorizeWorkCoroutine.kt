package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import androidx.work.ListenableWorker.Result
import kotlin.jvm.internal.Ref

internal class ColorizeWorkCoroutine(
    private val worker: AliColorizeImageWorker,
    private val imageUri: Uri,
    private val result: Ref.ObjectRef<Result>
) {
    /**
     * The result is passed back through the shared Ref. If the image cannot be opened, it keeps
     * the caller's value.
     */
    suspend operator fun invoke() {
        worker.openImageStreamAsync(imageUri)?.use {
            result.element =
                AliColorizeImageWorker.requestColorize(
                    worker,
                    it
                )
        }
    }
}
