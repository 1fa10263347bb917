package vi

import ui.SubscriptionProduct
import ui.VipOffer

/** What the VIP screen shows: nothing yet, the offers, no products, or the owned VIP. */
sealed class VipState {
    object Idle : VipState()
}

/** Offers in display order; endTime and cnt (a title string id) belong to a running discount. */
class StoreDetails(
    val productDetails: List<VipOffer>,
    val allProductDetails: List<VipOffer>,
    val endTime: Long?,
    val cnt: Int?,
) : VipState()

object StoreEmpty : VipState()

/** VIP is owned; product is the owned subscription, if any. */
class StoreList(val product: SubscriptionProduct?) : VipState()
