/*
 * Inflates only the offer item views that the item layout lacks, one per offer beyond its existing
 * children.
 */
package fenvaro.iab.lib.vip.activity

import android.view.View
import android.widget.LinearLayout
import sweet.selfie.beauty.camera.ar.R
import ui.VipOffer

internal suspend fun offerItemInflateCoroutine(
    offers: List<VipOffer>,
    itemLayout: LinearLayout,
    binding: KuxunVipBillingActivity
): List<View> {
    // List rejects a negative count, so the layout's children must not outnumber the offers.
    return (offers.size - itemLayout.childCount).let {
        List(it) {
            binding.layoutInflater
                .inflate(R.layout._kuxun_iab_vip_offer_item, null)
        }
    }
}
