package fenvaro.iab.lib.core

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after an OK purchase update: when a purchase completed, the purchases are read again, so the
 * new one is acknowledged and handled with all the others.
 */
class ProcessPurchasesCoroutine(
    private val api: BillingConnectionManager,
    private val purchases: List<Purchase>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true) {
            api.restorePurchases()
        }
    }
}
