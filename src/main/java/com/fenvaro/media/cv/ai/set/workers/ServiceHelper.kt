/*
 * Sends one image file to the Tencent Cloud FtClient for a single target age and returns the URL
 * of the transformed image.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.util.Log
import com.fenvaro.media.cv.ai.set.internal.SetJni
import com.google.common.io.BaseEncoding
import com.tencentcloudapi.common.Credential
import com.tencentcloudapi.common.exception.TencentCloudSDKException
import com.tencentcloudapi.ft.v20200304.FtClient
import com.tencentcloudapi.ft.v20200304.models.AgeInfo
import com.tencentcloudapi.ft.v20200304.models.ChangeAgePicRequest
import java.io.File
import supplier.AiSupplier

/** Tencent Cloud age change of a saved image: gives the result's address, or null on a service error. */
internal object ServiceHelper {
    fun doAgeChange(age: Int, imagePath: String): String? {
        val req = ChangeAgePicRequest()
        // The whole file is read into memory and Base64-encoded. A read failure is not caught here
        // and reaches the caller.
        req.image = BaseEncoding.base64().encode(File(imagePath).readBytes())
        // Asking for a URL response is why resultUrl is read from the reply.
        req.rspImgType = "url"
        req.ageInfos = arrayOf(AgeInfo().also { it.age = age.toLong() })
        // Both credential parts come from SetJni, looked up with this supplier key.
        val key = AiSupplier.TencentCloud.key
        return try {
            FtClient(Credential(SetJni.getSecretId(key), SetJni.getSecretKey(key)), "ap-guangzhou").ChangeAgePic(req).resultUrl
        } catch (e: TencentCloudSDKException) {
            Log.e("TencentAgeChangeWorker", "Tencent Cloud error:$e")
            null
        }
    }
}
