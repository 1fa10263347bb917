/*
 * Runs an image super-resolution job through WorkManager. doWork reads the image URI and an
 * integer scale factor, opens the image as a stream and blocks on requestSuperResolution. That
 * method uploads the image in "enhancement" mode, downloads the enlarged image from the returned
 * URL to a cache file and reports progress 50 then 100. The saved path travels back under
 * "key_result_file_path", and doWork returns failure when the image cannot be opened.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.aliyun.imageenhan20190930.Client
import com.aliyun.imageenhan20190930.models.MakeSuperResolutionImageAdvanceRequest
import com.aliyun.tea.TeaException
import com.aliyun.teautil.models.RuntimeOptions
import java.io.InputStream
import kotlinx.coroutines.runBlocking

internal class AliSuperResolutionWorker(context: Context, workerParams: WorkerParameters) :
    AliBaseWorker(context, workerParams) {

    companion object {

        suspend fun requestSuperResolution(
            worker: AliSuperResolutionWorker,
            urlObject: InputStream,
            upscaleFactor: Long
        ): Result {
            val resultData = Data.Builder()
            val config = worker.createClientConfig()
            val client = Client(config)
            val request = MakeSuperResolutionImageAdvanceRequest()
            request.urlObject = urlObject
            request.upscaleFactor = upscaleFactor
            request.mode = "enhancement"
            val runtime = RuntimeOptions()
            try {
                val response = client.makeSuperResolutionImageAdvance(request, runtime)
                if (null != response && null != response.body && null != response.body.data.url) {
                    worker.reportProgress(50)
                    // An empty URL makes takeIf yield null, so the elvis returns failure; for
                    // example, a url of "" never starts a download. A non-empty URL always reaches
                    // the success return, because runOnIoDispatcher yields Unit, not null.
                    response.body.data.url.takeIf { it.isNotEmpty() }?.let { url ->
                        runOnIoDispatcher(url) { stream ->
                            worker.saveStreamAsync(stream).also { result ->
                                worker.reportProgress(100)
                                resultData.putString(
                                    "key_result_file_path", result
                                )
                            }
                        }
                    } ?: return Result.failure()
                    return Result.success(resultData.build())
                }
            } catch (e: TeaException) {
                // SDK errors and any other exception, including a failed download, are logged and
                // reported as failure.
                Log.e("AliSRWorker", "Request Human Anime Style failed:" + e)
                return Result.failure()
            } catch (e: Exception) {
                val error = TeaException(e.message, e)
                // 打印错误
                Log.e("AliSRWorker", "Request Human Anime Style failed:" + error)
                return Result.failure()
            }
            // Reached when the response, body or URL is null. No result was produced, so this
            // reports failure.
            return Result.failure()
        }
    }

    override fun getEndpoint(): String = "imageenhan.cn-shanghai.aliyuncs.com"

    /**
     * Images are limited to 1920 by 1080 when opened, which is smaller than the 2000 by 2000 used
     * for portraits.
     */
    override fun getMaxWidth(): Int = 1920
    override fun getMaxHeight(): Int = 1080

    override fun doWork(): Result {
        val imageUriString = inputData.getString("key_image_uri")
        // A missing scale factor falls back to 1, so only the image URI is required; the value is
        // widened to Long for the request.
        val scaleFactor =
            inputData.getInt("key_sr_scale_factor", 1)
        if (imageUriString == null) {
            return Result.failure()
        }
        val imageUri = Uri.parse(imageUriString)
        var resultWanted: Result = Result.failure()
        runBlocking {
            openImageStreamAsync(imageUri)?.use {
                resultWanted = requestSuperResolution(this@AliSuperResolutionWorker, it, scaleFactor.toLong())
            }
        }
        return resultWanted
    }

}
