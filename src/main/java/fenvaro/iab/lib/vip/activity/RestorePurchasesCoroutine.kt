/*
 * Restores purchases and reports the outcome with toasts, deciding by the stored isVipNow flag.
 */
package fenvaro.iab.lib.vip.activity

import sweet.selfie.beauty.camera.ar.R

/**
 * 恢复购买
 */
 internal suspend fun restorePurchasesCoroutine(binding: KuxunVipBillingActivity) {
    binding.showToast(R.string.kuxun_iab_Restoring)
    // Suspends until the restore call returns, so the flag below is read afterward.
    binding.vipApi.restorePurchases()
    // A missing flag counts as not VIP.
    if (binding.vipApi.prefs.preferences.getBoolean("isVipNow", false)) {
        binding.showToast(R.string.kuxun_iab_vip_VipActivated)
    } else {
        binding.showToast(R.string.kuxun_iab_vip_RestoreButNotVip)
    }
}

/** Restores the purchases, as a coroutine for Java click listeners. */
internal class RestorePurchasesCoroutine(private val binding: KuxunVipBillingActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = restorePurchasesCoroutine(binding)
}
