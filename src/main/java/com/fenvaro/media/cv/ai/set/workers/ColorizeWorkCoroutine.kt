package com.fenvaro.media.cv.ai.set.workers

import android.net.Uri
import androidx.work.ListenableWorker.Result

internal class ColorizeWorkCoroutine(
    private val worker: AliColorizeImageWorker,
    private val imageUri: Uri,
    private val result: (Result) -> Unit
) {
    /**
     * The result is passed back through the callback. If the image cannot be opened, it keeps
     * the caller's value.
     */
    suspend operator fun invoke() {
        worker.openImageStreamAsync(imageUri)?.use {
            result(AliColorizeImageWorker.requestColorize(worker, it))
        }
    }
}
