/*
 * Wraps a billing Purchase to check its product ids and read its profile id.
 */
package records

import com.android.billingclient.api.Purchase

class PurchaseWrapper(val purchase: Purchase) {

    /**
     * False when no ids are given.
     */
    fun matchesAny(vararg productIds: String): Boolean = purchase.products.any { it in productIds }

    /**
     * Null when the purchase lists no products.
     */
    fun productId(): String? = purchase.products.firstOrNull()

    fun obfuscatedProfileId(): String? = purchase.accountIdentifiers?.obfuscatedProfileId
}
