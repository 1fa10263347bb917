package fenvaro.iab.lib.vip.activity

import vipoffer.ProductDetails
import vipoffer.PurchaseOffer

internal suspend fun offerPurchaseCoroutine(binding: KuxunVipBillingActivity) {
    // An out-of-range selectedOffer, or an item with a null offer, launches nothing.
    val item = binding.offers.getOrNull(binding.selectedOffer)
    item?.let {
        val offer = it.offer
        if(offer != null){
            binding.vipApi
                .apply {
                    // Any offer type other than these two is silently ignored.
                    when (offer) {
                        is PurchaseOffer -> launchPurchaseFlow(binding, offer.details)
                        is ProductDetails -> launchSubscriptionFlow(binding, offer.details, *getCompatSubsProductIds())
                    }
                }
        }
    }
}
