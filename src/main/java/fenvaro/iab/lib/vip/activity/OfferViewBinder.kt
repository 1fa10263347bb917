/*
 * Binds an offer item view at a position: attaches a click listener for that position and wraps
 * the view with its offer.
 */
package fenvaro.iab.lib.vip.activity

import android.view.View
import ui.VipOffer

internal class OfferViewBinder(
    private val offers: List<VipOffer>,
    private val binding: KuxunVipBillingActivity
) : Function2<Int, View, BillingOfferViewHolder> {
    override fun invoke(position: Int, view: View): BillingOfferViewHolder {
        view.setOnClickListener(
            BillingActivityClickListener(
                binding, position
            )
        )
        // Throws if the position is outside the offers list.
        return BillingOfferViewHolder(
            view, offers[position]
        )
    }
}
