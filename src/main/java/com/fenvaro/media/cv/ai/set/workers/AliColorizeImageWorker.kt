/*
 * Runs a background job that sends a photo to the Alibaba Cloud image colorization API and passes
 * the returned image URL on. doWork takes the image URI from input data and blocks on
 * ColorizeWorkCoroutine, which delivers the Result through a callback. requestColorize builds the
 * client with the endpoint below, calls the API, reports 50 percent progress and hands the URL to
 * ColorizeResultContinuation. That continuation writes into the output builder, which is later
 * used for the success result.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.aliyun.imageenhan20190930.Client
import com.aliyun.imageenhan20190930.models.ColorizeImageAdvanceRequest
import com.aliyun.tea.TeaException
import com.aliyun.teautil.models.RuntimeOptions
import kotlinx.coroutines.runBlocking
import java.io.InputStream

class AliColorizeImageWorker(context: Context, workerParams: WorkerParameters) : AliBaseWorker(context, workerParams) {

    companion object {
        @JvmStatic
        suspend fun requestColorize(worker: AliColorizeImageWorker, imageURLObject: InputStream): Result {
            val outputData = Data.Builder()
            val apiClient = Client(worker.createClientConfig())
            val aiColorizeRequest = ColorizeImageAdvanceRequest().apply { setImageURLObject(imageURLObject) }
            val runtime = RuntimeOptions()
            try {
                val aiColorizeResponse = apiClient.colorizeImageAdvance(aiColorizeRequest, runtime)

                // A null response, body or URL fails the job before any progress is reported.
                if (aiColorizeResponse == null || aiColorizeResponse.getBody() == null || aiColorizeResponse.getBody().getData().getImageURL() == null) {
                    return Result.failure()
                }
                worker.reportProgress(50)
                val imageUrl = aiColorizeResponse.getBody().getData().getImageURL()
                // An empty URL counts as failure, the same as a null one.
                if (imageUrl.isNotEmpty()) {
                    runOnIoDispatcher(imageUrl) { ColorizeResultContinuation(worker, outputData)(it) }
                } else {
                    return Result.failure()
                }
            } catch (e: TeaException) {
                Log.e("AliColorizeImageWorker", "Request Human Anime Style failed:$e")
                return Result.failure()
            } catch (e: Exception) {
                Log.e("AliColorizeImageWorker", "Request Human Anime Style failed:${TeaException(e.message, e)}")
                return Result.failure()
            }
            return Result.success(outputData.build())
        }

    }

    override fun doWork(): Result {
        // A missing image URI fails at once, before any network call.
        val imageUri = inputData.getString("key_image_uri") ?: return Result.failure()
        val uri = Uri.parse(imageUri)
        var result: Result = Result.failure()
        // result defaults to failure in case the callback is never invoked.
        runBlocking { ColorizeWorkCoroutine(this@AliColorizeImageWorker, uri, { result = it })() }
        return result
    }

    override fun getEndpoint(): String {
        return "imageenhan.cn-shanghai.aliyuncs.com"
    }

    override fun getMaxWidth(): Int {
        return 3000
    }

    override fun getMaxHeight(): Int {
        return 3000
    }
}
