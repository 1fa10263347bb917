/*
 * Saves the sketch service's result stream to a cache file, reporting progress 90 before and 100
 * after, then stores the file path under "key_result_file_path".
 */
package com.fenvaro.media.cv.ai.set.workers

import androidx.work.Data
import java.io.InputStream

internal class AiSketchSaveCoroutine(
    private val worker: AliAiSketchWorker,
    private val resultData: Data.Builder
) {
    suspend operator fun invoke(it: InputStream) {
        worker.reportProgress(90)
        // 保存结果文件
        val cacheFile = worker.saveStreamAsync(it)
        // 通知进度
        worker.reportProgress(100)
        // 传递结果
        resultData.putString(
            "key_result_file_path",
            cacheFile
        )
    }
}
