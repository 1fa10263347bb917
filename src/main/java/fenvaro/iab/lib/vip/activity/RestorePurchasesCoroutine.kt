package fenvaro.iab.lib.vip.activity

import sweet.selfie.beauty.camera.ar.R

/**
 * 恢复购买
 */
 internal suspend fun restorePurchasesCoroutine(binding: KuxunVipBillingActivity) {
    binding.showToast(R.string.kuxun_iab_Restoring)
    binding.vipApi.restorePurchases()
    // Read only after restorePurchases returns. A missing key counts as not VIP.
    if (binding.vipApi.prefs.sharedPreferences.getBoolean("isVipNow", false)) {
        binding.showToast(R.string.kuxun_iab_vip_VipActivated)
    } else {
        binding.showToast(R.string.kuxun_iab_vip_RestoreButNotVip)
    }
}
