package items

import com.android.billingclient.api.ProductDetails

/** One offer of a subscription base plan; its group is the base plan. */
class SubscriptionItem(
    val productDetails: ProductDetails,
    val offerDetails: ProductDetails.SubscriptionOfferDetails,
    val isPurchased: Boolean,
) {
    val productId: String
        get() = productDetails.productId

    val group: String
        get() = offerDetails.basePlanId

    val pricingPhases: List<ProductDetails.PricingPhase>
        get() = offerDetails.pricingPhases.pricingPhaseList

    /** Price of the recurring (last) phase, in micros. */
    val price: Long
        get() = pricingPhases.last().priceAmountMicros

    fun obfuscatedProfileId(): String = "$productId-${offerDetails.basePlanId}"
}
