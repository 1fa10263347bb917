/*
 * Base for Alibaba Cloud workers: createClientConfig builds an SDK Config with credentials
 * obtained through SetJni from the AliCloud supplier key, plus the endpoint host that a subclass
 * returns from getEndpoint.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.aliyun.teaopenapi.models.Config
import com.fenvaro.media.cv.ai.set.internal.SetJni
import supplier.AiSupplier

abstract class AliBaseWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
    fun createClientConfig(): Config = Config().apply {
        setAccessKeyId(SetJni.a(AiSupplier.AliCloud.key))
        setAccessKeySecret(SetJni.b(AiSupplier.AliCloud.key))
        // The call is qualified so that the worker's getEndpoint is used inside the apply block on
        // Config.
        endpoint = this@AliBaseWorker.getEndpoint()
    }

    abstract fun getEndpoint(): String
}
