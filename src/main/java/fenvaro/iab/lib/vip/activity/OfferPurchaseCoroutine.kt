/*
 * Starts billing for the offer at the activity's selected index, choosing a one-time purchase or a
 * subscription flow by the offer's product type.
 */
package fenvaro.iab.lib.vip.activity

import ui.LifetimeProduct
import ui.SubscriptionProduct

internal suspend fun offerPurchaseCoroutine(binding: KuxunVipBillingActivity) {
    // An out-of-range index such as -1 yields null, so nothing is launched.
    val item = binding.offers.getOrNull(binding.selectedOffer)
    item?.let {
        val offer = it.offer
        if(offer != null){
            binding.vipApi
                .apply {
                    // Offers of any other type fall through without launching a flow.
                    when (offer) {
                        is LifetimeProduct -> launchPurchaseFlow(binding, offer.product)
                        is SubscriptionProduct -> launchSubscriptionFlow(binding, offer.product, compatSubsProductIds)
                    }
                }
        }
    }
}

/** Starts the purchase of the selected offer, as a coroutine for Java click listeners. */
internal class OfferPurchaseCoroutine(private val binding: KuxunVipBillingActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = offerPurchaseCoroutine(binding)
}
