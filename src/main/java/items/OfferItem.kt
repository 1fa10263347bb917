package items

import com.android.billingclient.api.ProductDetails
import records.PurchaseWrapper

/** A one-time product and the purchase that owns it, if any. */
class OfferItem(val productDetails: ProductDetails, val purchase: PurchaseWrapper?) {

    val price: Long
        get() = productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L

    val formattedPrice: String?
        get() = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
}
