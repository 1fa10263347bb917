/*
 * Runs a portrait anime-style conversion as a blocking WorkManager job. doWork reads the image URI
 * and algorithm type, opens the image as a stream and hands it to requestAnimeStyle. That method
 * uploads the image through the face-body client, downloads the image at the returned URL into a
 * cache file and reports progress 50 then 100. It returns the job's Result, with the saved path
 * under "key_result_file_path", to doWork.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.aliyun.facebody20191230.Client
import com.aliyun.facebody20191230.models.GenerateHumanAnimeStyleAdvanceRequest
import com.aliyun.tea.TeaException
import com.aliyun.teautil.models.RuntimeOptions
import java.io.InputStream
import kotlinx.coroutines.runBlocking

internal class AliPortraitAnimeWorker(context: Context, workerParams: WorkerParameters) :
    AliBaseWorker(context, workerParams) {

    companion object {

        /**
         * Returns success only when the response, its body, its data and the image URL are all
         * present; a missing part or any exception, including one thrown while downloading or
         * saving, ends in failure.
         */
        suspend fun requestAnimeStyle(
            worker: AliPortraitAnimeWorker,
            imageURLObject: InputStream,
            algoType: String
        ): Result {
            val resultData = Data.Builder()
            val config = worker.createClientConfig()
            val client = Client(config)
            val request = GenerateHumanAnimeStyleAdvanceRequest()
            request.imageURLObject = imageURLObject
            request.setAlgoType(algoType)
            val runtime = RuntimeOptions()
            try {
                Log.e("AliPortraitAnimeWorker", "jdoe request ++++++++++++++++")
                // The call is synchronous, and the uploaded stream is still open here because
                // doWork closes it only after this method returns.
                val response = client.generateHumanAnimeStyleAdvance(request, runtime)
                Log.e("AliPortraitAnimeWorker", "jdoe response ++++++++++++++++")
                if (null != response && null != response.body && null != response.body.data) {
                    worker.reportProgress(50)
                    response.body.data.imageURL?.let { imageUrl ->
                        runOnIoDispatcher(imageUrl) { inputStream ->
                            worker.saveStreamAsync(inputStream).also { resultFile ->
                                worker.reportProgress(100)
                                resultData.putString(
                                    "key_result_file_path", resultFile
                                )
                            }
                        }
                        // Success is returned only after the download and save finish, because
                        // runOnIoDispatcher waits for its action.
                        return Result.success(resultData.build())
                    }
                }
            } catch (e: TeaException) {
                Log.e("AliPortraitAnimeWorker", "Request Human Anime Style failed:" + e)
            } catch (e: Exception) {
                // Other exceptions are wrapped only so the log line has the same form; the wrapper
                // is never thrown.
                val error = TeaException(e.message, e)
                // 打印错误
                Log.e("AliPortraitAnimeWorker", "Request Human Anime Style failed:" + error)
            }
            return Result.failure()
        }
    }

    override fun getEndpoint(): String = "facebody.cn-shanghai.aliyuncs.com"

    override fun getMaxWidth(): Int = 2000
    override fun getMaxHeight(): Int = 2000

    override fun doWork(): Result {
        val imageUriString = inputData.getString("key_image_uri")
        val algorithmType = inputData.getString("key_ali_portrait_anime_type")
        if (imageUriString == null || algorithmType == null) {
            return Result.failure()
        }
        val imageUri = Uri.parse(imageUriString)
        // Stays failure if the image cannot be opened, because the block inside use then never
        // runs.
        var resultWanted: Result = Result.failure()

        runBlocking {
            openImageStreamAsync(imageUri)?.use {
                resultWanted = requestAnimeStyle(this@AliPortraitAnimeWorker, it, algorithmType)
            }
        }
        // 返回结果
        return resultWanted
    }

}
