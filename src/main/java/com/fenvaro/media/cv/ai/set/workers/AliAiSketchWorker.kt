/*
 * Runs a background job that sends a photo to the Alibaba Cloud human sketch-style API and passes
 * the returned image URL on for saving. doWork reads the image URI and the style from input data,
 * then blocks on AiSketchWorkCoroutine, which hands back the Result through a callback.
 * requestSketch builds the client from AliBaseWorker's config, calls the API, reports 50 percent
 * progress and gives the URL to AiSketchSaveCoroutine, which writes into the shared output
 * builder.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.aliyun.facebody20191230.Client
import com.aliyun.facebody20191230.models.GenerateHumanSketchStyleAdvanceRequest
import com.aliyun.tea.TeaException
import com.aliyun.teautil.models.RuntimeOptions
import kotlinx.coroutines.runBlocking
import java.io.InputStream

class AliAiSketchWorker(context: Context, workerParams: WorkerParameters) : AliBaseWorker(context, workerParams) {

    companion object {
        private const val MODEL_FULL = "full"

        @JvmStatic
        suspend fun requestSketch(context: AliAiSketchWorker, imageURLObject: InputStream,
                                  returnType: String): Result {
            val outputData = Data.Builder()
            val apiClient = Client(context.createClientConfig())
            val aiSketchRequest = GenerateHumanSketchStyleAdvanceRequest().apply {
                setImageURLObject(imageURLObject)
                setReturnType(returnType)
            }
            val runtime = RuntimeOptions()
            try {
                val aiSketchResponse = apiClient.generateHumanSketchStyleAdvance(aiSketchRequest, runtime)
                // Response, body and data are each checked before the URL is read, and any gap
                // fails the job.
                if (aiSketchResponse == null ||
                    aiSketchResponse.getBody() == null ||
                    aiSketchResponse.getBody().getData() == null) {
                    return Result.failure()
                }
                context.reportProgress(50)
                val imageUrl = aiSketchResponse.getBody().getData().getImageURL()
                if (imageUrl != null) {
                    // outputData is shared with AiSketchSaveCoroutine, so the success result below
                    // carries whatever that coroutine adds.
                    runOnIoDispatcher(imageUrl) { AiSketchSaveCoroutine(context, outputData)(it) }
                } else {
                    return Result.failure()
                }
            } catch (e: TeaException) {
                Log.e("AliAiSketchWorker", "Request Ai Sketch failed:$e")
                return Result.failure()
            } catch (e: Exception) {
                // Exceptions that did not come from the SDK are wrapped in TeaException only so
                // they are logged in the same form.
                Log.e("AliAiSketchWorker", "Request Ai Sketch failed:${TeaException(e.message, e)}")
                return Result.failure()
            }
            return Result.success(outputData.build())
        }
    }

    override fun doWork(): Result {
        val imageUri = inputData.getString("key_image_uri")
        // Any non-null style value selects full, so passing "head" still yields full; only a
        // missing key gives head.
        val sketchModel = if (inputData.getString("key_ali_sketch_type") == null) {
            "head"
        } else {
            MODEL_FULL
        }
        if (imageUri == null) {
            return Result.failure()
        }
        val uri = Uri.parse(imageUri)
        var result: Result = Result.failure()
        // result starts as failure, so if the callback never fires the job fails; runBlocking
        // holds doWork until the coroutine ends, because doWork must return its result
        // synchronously.
        runBlocking { AiSketchWorkCoroutine(this@AliAiSketchWorker, uri, { result = it }, sketchModel)() }
        return result
    }

    override fun getMaxWidth(): Int {
        return 2000
    }

    override fun getMaxHeight(): Int {
        return 2000
    }

    override fun getEndpoint(): String {
        return "facebody.cn-shanghai.aliyuncs.com"
    }
}
