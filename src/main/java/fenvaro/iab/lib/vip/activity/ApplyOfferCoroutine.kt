/*
 * Applies a VIP state to the billing activity through bindState.
 */
package fenvaro.iab.lib.vip.activity

import vi.VipState

internal suspend fun applyOfferCoroutine(binding: KuxunVipBillingActivity, vipState: VipState) {
    KuxunVipBillingActivity.bindState(binding, vipState)
}
