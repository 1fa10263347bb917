/*
 * Sends an image stream to the Tencent Cloud face transformation client with one target age,
 * decodes the base64 result image, and saves it through EncodedBytesToFileSaver. It returns the
 * saved path as work output. Reading the stream and saving the file run on Dispatchers.IO, while
 * the remote call runs in the caller's coroutine context. Progress is reported at 50 once a result
 * image exists and at 100 after the save.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.util.Log

import androidx.work.Data
import androidx.work.ListenableWorker

import com.fenvaro.media.cv.ai.set.internal.SetJni
import com.fenvaro.media.cv.ai.set.internel.readStream
import com.google.common.io.BaseEncoding
import com.tencentcloudapi.common.Credential
import com.tencentcloudapi.common.exception.TencentCloudSDKException
import com.tencentcloudapi.ft.v20200304.FtClient
import com.tencentcloudapi.ft.v20200304.models.AgeInfo
import com.tencentcloudapi.ft.v20200304.models.ChangeAgePicRequest

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import supplier.AiSupplier

internal suspend fun changeAgeCoroutine(worker: TencentAgeChangeWorker, inputStream: InputStream, age: Int): ListenableWorker.Result {
    val outputData = Data.Builder()
    try {
        val req = ChangeAgePicRequest()
        req.image = withContext(Dispatchers.IO) { readStream(inputStream) }
        // Asks for the result as base64 text, which the decode below turns back into bytes.
        req.rspImgType = "base64"
        val ageInfo = AgeInfo()
        ageInfo.age = age.toLong()
        req.ageInfos = arrayOf(ageInfo)
        val supplier = AiSupplier.TencentCloud
        // Credentials come from SetJni, looked up by the TencentCloud supplier key.
        val client = FtClient(
            Credential(
                SetJni.getSecretId(supplier.key),
                SetJni.getSecretKey(supplier.key)
            ),
            "ap-guangzhou"
        )
        val resp = client.ChangeAgePic(req)
        // A null resultImage skips this block and reaches the Failure at the end. Only
        // TencentCloudSDKException is caught, so any other exception leaves this function.
        resp.resultImage?.let { resultImage ->
            worker.reportProgress(50)
            val resultData = BaseEncoding.base64().decode(resultImage)
            val savedPath = withContext(Dispatchers.IO) {
                EncodedBytesToFileSaver(worker, resultData).save()
            }
            worker.reportProgress(100)
            // Callers read the saved file path from the output Data under key_result_file_path.
            outputData.putString("key_result_file_path", savedPath)
            return ListenableWorker.Result.Success(outputData.build())
        }
    } catch (e: TencentCloudSDKException) {
        Log.e("TencentAgeChangeWorker", "Tencent Cloud error:$e")
        return ListenableWorker.Result.Failure()
    }
    return ListenableWorker.Result.Failure()
}
