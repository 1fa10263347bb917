/*
 * Shows the VIP-activated toast through the controller's billing activity context.
 */
package fenvaro.iab.lib.vip

import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity
import kotlinx.coroutines.CoroutineScope
import sweet.selfie.beauty.camera.ar.R

internal class ShowActivatedLambda(private val controller: VipDiscountController) : suspend (CoroutineScope) -> Unit {

    /**
     * The cast throws ClassCastException when the controller was built from any other kind of
     * context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (controller.context as KuxunVipBillingActivity).showToast(R.string.kuxun_iab_vip_VipActivated)
    }
}
