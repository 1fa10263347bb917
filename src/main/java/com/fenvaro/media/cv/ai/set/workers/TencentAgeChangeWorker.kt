/*
 * Runs an age-change job. doWork copies the input image to a cache file and passes that path and
 * the target age (default 10) to ServiceHelper.doAgeChange. It then downloads the returned URL
 * into a second cache file and returns its path under "key_result_file_path".
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking

internal class TencentAgeChangeWorker(context: Context, workerParams: WorkerParameters) :
    TencentBaseWorker(context, workerParams) {

    override fun doWork(): Result {
        val imageUriString = inputData.getString("key_image_uri") ?: return Result.failure()
        val targetAge: Int = inputData.getInt("key_age", 10)
        val imageUri = Uri.parse(imageUriString)
        var resultWanted: Result = Result.failure()
        runBlocking {
            // 加载图片
            val inputStream = openImageStream(this@TencentAgeChangeWorker, imageUri)
            // 如需保存文件，先保存
            val resultFile = inputStream?.use {
                saveStreamAsync(it)
            }
            // 读取结果
            resultFile?.let {
                // 提交请求
                val resultUri = ServiceHelper.doAgeChange(targetAge, it)
                resultUri?.let {
                    // 写入结果
                    runOnIoDispatcher(resultUri) {
                        // Success is set only when the download is saved; a missing image, a
                        // failed copy, a null result URL or a null saved path leaves failure.
                        saveStreamAsync(it)?.also {
                            // 通知进度
                            reportProgress(100)
                            // 传递结果
                            val data = Data.Builder()
                            data.putString("key_result_file_path", it)
                            resultWanted = Result.success(data.build())
                        }
                    }
                }
            }
        }

        return resultWanted
    }

    override fun getMaxWidth(): Int = 2000
    override fun getMaxHeight(): Int = 2000
}
