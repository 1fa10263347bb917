/*
 * Saves the upscaled result stream through the worker, reporting progress 90 before the save and
 * 100 after it.
 */
package com.fenvaro.media.cv.ai.set.workers

import androidx.work.Data
import java.io.InputStream

/**
 * 储存图像结果的异步任务
 */
internal class SuperResolutionResultContinuation(
    private val worker: AliSuperResolutionWorker,
    private val resultData: Data.Builder
) {
    suspend operator fun invoke(stream: InputStream) {
        worker.reportProgress(90)
        val filePath = worker.saveStreamAsync(stream)
        worker.reportProgress(100)
        // The caller reads the saved path from the shared builder under this key.
        resultData.putString("key_result_file_path", filePath)
    }
}
