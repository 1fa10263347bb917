/*
 * Background work job that restores purchases through a fresh controller, then starts that
 * controller's background connection.
 */
package fenvaro.iab.lib.vip

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

internal class KuxunVipWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val controller = VipDiscountController(context)
        try {
            controller.restorePurchases()
        } finally {
            // Runs even when restoring throws, though that exception still propagates instead of
            // the success result.
            controller.connectInBackground()
        }
        return Result.success()
    }
}
