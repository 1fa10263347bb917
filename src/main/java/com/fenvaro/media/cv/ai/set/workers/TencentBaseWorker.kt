/*
 * Empty BaseWorker subclass that the Tencent age-change worker extends for its shared helpers.
 */
package com.fenvaro.media.cv.ai.set.workers

import android.content.Context
import androidx.work.WorkerParameters

abstract class TencentBaseWorker(context: Context, workerParams: WorkerParameters) :
    BaseWorker(context, workerParams) {
}
