/*
 * Returns the app's first install time in epoch milliseconds, read from the package manager for
 * the controller context's own package.
 */
package fenvaro.iab.lib.vip

import kotlinx.coroutines.CoroutineScope

internal class FirstInstallTimeLambda(private val controller: VipDiscountController) : suspend (CoroutineScope) -> Long {

    override suspend fun invoke(scope: CoroutineScope): Long {
        return controller.context.packageManager.getPackageInfo(
            controller.context.packageName, 0
        ).firstInstallTime
    }
}
