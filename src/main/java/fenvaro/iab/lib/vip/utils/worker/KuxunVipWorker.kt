/*
 * Background job that refreshes VIP status.
 */
package fenvaro.iab.lib.vip.utils.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import fenvaro.iab.lib.vip.VipManager

/**
 * 刷新VIP状态
 */
class KuxunVipWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Needs VipManager.instance already set by the startup initializer, and reports success once
     * refresh returns.
     */
    override suspend fun doWork(): Result {
        VipManager.instance.refresh()
        return Result.success()
    }
}
