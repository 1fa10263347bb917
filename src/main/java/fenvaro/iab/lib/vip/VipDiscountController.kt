/*
 * Builds the VIP store screen state from Play Billing product queries, logs analytics for
 * acknowledged purchases and tracks whether the user owns VIP. resolveVipState queries
 * subscription and lifetime products and picks which ones to show. It returns StoreList when a
 * lifetime product is owned, StoreDetails or StoreEmpty otherwise, and null if a query fails.
 * handlePurchases records VIP ownership under the "isVipNow" preference and bumps vipCountFlow.
 * Each bump makes billingStateFlow restart its transform, and every state it emits updates
 * SaleStateHolder.
 */
package fenvaro.iab.lib.vip

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import fenvaro.iab.lib.core.BillingConnectionManager
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import records.PurchaseWrapper
import sale.CountdownSaleState
import sale.SaleState
import sale.SaleStateHolder
import sweet.selfie.beauty.camera.ar.R
import ui.LifetimeProduct
import ui.SubscriptionProduct
import ui.VipOffer
import vi.StoreDetails
import vi.StoreEmpty
import vi.StoreList
import vi.VipState

class VipDiscountController(val context: Context) :
    BillingConnectionManager(context) {

    val prefs = VipApi(context)

    /**
     * Counts the handlePurchases calls that found a VIP purchase; any change cancels and restarts
     * billingStateFlow's transformLatest block.
     */
    val vipCountFlow = MutableStateFlow(0)

    /**
     * Returns null if either product query returns null, so callers cannot tell a billing failure
     * from the other missing cases.
     */
    suspend fun resolveVipState(userType: Int, endTime: Long?, cnt: Int?): VipState? {

        val subProducts = querySubscriptionProducts() ?: return null

        val lifetimeProducts = queryLifetimeProducts() ?: return null



        // An owned subscription from the compat ids, wrapped with itself as its own base product.
        val sp = querySubscriptionDetails(*compatSubsProductIds)
            ?.firstOrNull { it.isPurchased }
            ?.let { h ->
                SubscriptionProduct(h, h)
            }
        // An owned compat lifetime product, matched by a non-null purchase rather than by
        // isPurchased.
        val lp = queryInAppProductDetails(*context.resources.getStringArray(R.array.kuxun_iab_vip_compat_lifetime_product_ids))
            ?.firstOrNull { it.purchase != null }
            ?.let { info ->
                LifetimeProduct(info, info)
            }

        val oldLogicResult = run {
            // userType 1 targets the new-user lifetime id, 2 the old-user id, and any other value
            // the normal id.
            val productTarget = when (userType) {
                1 -> getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_new_user)
                2 -> getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_old_user)
                else -> getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_normal)
            }

            // Owned product first, then the one for this user type, then the normal one, then the most expensive
            val finalLp = lp ?: run {
                lifetimeProducts.firstOrNull { it.isPurchased }
                    ?: lifetimeProducts.firstOrNull { it.product.productDetails.productId == productTarget }
                    ?: lifetimeProducts.firstOrNull { it.product.productDetails.productId == getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_normal) }
                    ?: lifetimeProducts.maxByOrNull { it.product.price }
            }


            // The subscription is taken from the compat match, else from the first owned queried
            // subscription, and may be null.
            if (finalLp?.isPurchased == true) {
                StoreList(sp ?: subProducts.firstOrNull { it.product.isPurchased })
            } else {
                // Offer tag matched in each subscription group, e.g. userType 2 looks for
                // "olduser".
                val userTypeKey = when (userType) {
                    1 -> "newuser"
                    2 -> "olduser"
                    else -> "normal"
                }

                // One subscription per group: owned, then tagged for this user type, then "normal", then the most expensive
                val sortedSP = subProducts
                    .groupBy { it.product.group }
                    .map { (_, productsInGroup) ->
                        productsInGroup.firstOrNull { it.product.isPurchased }
                            ?: productsInGroup.firstOrNull { userTypeKey in it.product.offerDetails.offerTags }
                            ?: productsInGroup.firstOrNull { "normal" in it.product.offerDetails.offerTags }
                            ?: productsInGroup.maxBy { it.product.price }
                    }
                    .sortedBy { it.product.price }

                // Display order is the owned compat subscription, then one subscription per group
                // from cheapest to dearest, then the lifetime choice. For example, groups priced
                // 4990000 and 2990000 appear as 2990000 and then 4990000.
                val displayProducts = ArrayList<VipOffer>().apply {
                    sp?.let { add(it) }
                    addAll(sortedSP)
                    finalLp?.let { add(it) }
                }

                val allProducts = subProducts + lifetimeProducts
                // StoreEmpty only when both queries returned empty lists; the owned compat
                // products alone do not prevent it.
                if (allProducts.isEmpty()) {
                    StoreEmpty
                } else {
                    StoreDetails(
                        productDetails = displayProducts,
                        allProductDetails = allProducts,
                        endTime = endTime,
                        cnt = cnt
                    )
                }
            }
        }
        return oldLogicResult
    }

    /**
     * Logs an "Iab_vip_purchase" event for the purchase's first product id. It returns without
     * logging when the purchase has no product, a query fails or no queried product matches.
     */
    override suspend fun acknowledgePurchase(purchase: PurchaseWrapper) {
        val productId = purchase.purchase.products.firstOrNull() ?: return
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.purchase.purchaseToken)
        // The subscription branch matches details on purchase.productId() rather than the first
        // product id read above.
        if (productId == getStringResource(R.string.kuxun_iab_vip_product_id_subs)) {
            val subProducts = querySubscriptionProducts() ?: return
            val details = subProducts.firstOrNull { purchase.productId() == it.product.productId }
                ?: return
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, purchase.productId()!!)
            // Divides the price by 1E6, so 4990000 is logged as 4.99.
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, details.product.price / 1E6)
            bundle.putString(
                FirebaseAnalytics.Param.CURRENCY,
                details.product.pricingPhases.last().priceCurrencyCode
            )
        } else {
            val lifetimeProducts = queryLifetimeProducts() ?: return
            val details = lifetimeProducts.firstOrNull { productId == it.product.productDetails.productId }
                ?: return
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId)
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, details.product.price / 1E6)
            bundle.putString(
                FirebaseAnalytics.Param.CURRENCY,
                details.product.productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD"
            )
        }
        FirebaseAnalytics.getInstance(context).logEvent("Iab_vip_purchase", bundle)
    }

    override suspend fun handlePurchases(purchases: ArrayList<PurchaseWrapper>) {
        val isAdd = containsVipPurchase(purchases)


        if (context is KuxunVipBillingActivity && isAdd && prefs.preferences.getBoolean("isVipNow", false)) {
            // Finishing an Activity has to run on the main thread.
            withContext(Dispatchers.Main) {
                (context as KuxunVipBillingActivity).finish()
            }
        }

        if (isAdd) {
            vipCountFlow.value += 1
        }
        // Stores the result of this batch alone, so a batch without VIP products sets the flag
        // back to false.
        prefs.preferences.edit().putBoolean("isVipNow", isAdd).apply()
    }

    /**
     * Returns false for an empty list, and true if any purchase matches any subscription, lifetime
     * or compat id.
     */
    fun containsVipPurchase(purchases: ArrayList<PurchaseWrapper>): Boolean {
        if (purchases.isEmpty()) {
            return false
        }

        val targetProductIds = arrayOf(
            getStringResource(R.string.kuxun_iab_vip_product_id_subs),
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_base),
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_normal),
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_new_user),
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_old_user)
        ) + compatSubsProductIds + context.resources.getStringArray(R.array.kuxun_iab_vip_compat_lifetime_product_ids)

        if (purchases.any { it.matchesAny(*targetProductIds) }) {
            return true
        }
        return false
    }

    fun getStringResource(@StringRes resId: Int): String = context.getString(resId)

    /**
     * The resource array is read again on each access.
     */
    val compatSubsProductIds: Array<String>
        get() = context.resources.getStringArray(R.array.kuxun_iab_vip_compat_subs_product_ids)

    /**
     * Pairs each queried lifetime product with the base lifetime product, or with itself when the
     * base id was not returned.
     */
    suspend fun queryLifetimeProducts(): List<LifetimeProduct>? {

        val infos = queryInAppProductDetails(
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_base),
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_normal),
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_new_user),
            getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_old_user)
        ) ?: return null


        val mainId = getStringResource(R.string.kuxun_iab_vip_product_id_lifetime_base)
        val mainProduct = infos.firstOrNull { it.productDetails.productId == mainId }
        return infos.map {
            LifetimeProduct(
                it, mainProduct ?: it
            )
        }
    }

    /**
     * Pairs each subscription offer with the first offer tagged "base" in the same group, or with
     * itself when its group has none.
     */
    suspend fun querySubscriptionProducts(): List<SubscriptionProduct>? {
        val hList = querySubscriptionDetails(getStringResource(R.string.kuxun_iab_vip_product_id_subs)) ?: return null

        val baseProducts = hList.filter { "base" in it.offerDetails.offerTags }
        return hList.map { h ->
            val baseProduct = baseProducts.firstOrNull { it.group == h.group } ?: h
            SubscriptionProduct(h, baseProduct)
        }
    }

    val firstInstallTime: Long
        get() = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

    /** The screen's states: the discounts as they come and go, restarted after each VIP purchase. */
    val billingStateFlow: Flow<VipState> = vipCountFlow.transformLatest(CollectFlowLambda(this)).onEach { state ->
        SaleStateHolder.state.value = if (state is StoreDetails && state.endTime != null && state.cnt != null) {
            // A countdown is published only for StoreDetails with both endTime and cnt; cnt is
            // used as a string resource id.
            CountdownSaleState(context.getString(state.cnt), state.endTime, true)
        } else {
            // Any other state clears the sale banner state.
            SaleState.None
        }
    }

    /**
     * Each collection creates a new VipDiscountEmitter for this controller and passes it the
     * collector.
     */
    fun flow(startedTime: Int): Flow<VipState> = flow { VipDiscountEmitter(this@VipDiscountController).emitAll(this) }

    companion object {
        @JvmStatic
        suspend fun resolveVipState(controller: VipDiscountController, userType: Int, endTime: Long?, cnt: Int?): VipState? =
            controller.resolveVipState(userType, endTime, cnt)
    }
}
