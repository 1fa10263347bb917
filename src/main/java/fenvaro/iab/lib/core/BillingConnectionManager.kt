/*
 * Wraps a Play Billing client for one-time products and subscriptions: it keeps one connected
 * client, reconnects on demand, queries product details and owned purchases, and launches purchase
 * flows. Every query and flow gets its client from getReadyClient, which holds a mutex while it
 * either reuses the stored ready client or replaces it through retryConnect and connectClient.
 * Querying purchases also acknowledges purchased but unacknowledged ones and then calls the
 * subclass's acknowledgePurchase hook, so product, subscription and restore calls share that side
 * effect. A missing client or a non-OK billing result makes the query methods return null.
 */
package fenvaro.iab.lib.core

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import fenvaro.iab.lib.core.utils.ConditionalLock
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity
import items.OfferItem
import items.SubscriptionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import records.PurchaseWrapper
import java.util.UUID

/**
 * Subclasses supply the acknowledgement hook and the handling of restored purchases; everything
 * else talks to the billing client through getReadyClient.
 */
abstract class BillingConnectionManager(context: Context) {

    /**
     * Read and replaced only under the mutex inside getReadyClient; null means no connected client
     * is currently held.
     */
    protected var billingClient: BillingClient? = null
    private val mutex = Mutex()
    /**
     * Each client is built from the application context, not from whatever Context the caller
     * passed in.
     */
    protected val appContext: Context = context.applicationContext

    /**
     * Called by queryPurchasesByType only after the billing client has acknowledged this purchase
     * with an OK response.
     */
    abstract suspend fun acknowledgePurchase(purchaseWrapper: PurchaseWrapper)

    /**
     * Receives the one-time and subscription purchases collected by restorePurchases, one-time
     * ones first.
     */
    abstract suspend fun handlePurchases(purchases: ArrayList<PurchaseWrapper>)

    /**
     * Serialised by the mutex, so concurrent callers wait here instead of opening several
     * connections at once.
     */
    suspend fun getReadyClient(): BillingClient? = mutex.withLock {
        val existing = billingClient
        if (existing != null && existing.isReady) return@withLock existing
        // A client that exists but is not ready is closed before a new one is built, so at most
        // one stored client is kept.
        existing?.let { IabUtils.endConnection(it) }
        billingClient = null
        // With 4 retries this means up to five connection attempts; on failure the field stays
        // null and null is returned.
        retryConnect(4)?.also {
            billingClient = it
        }
    }

    suspend fun launchPurchaseFlow(
        activity: KuxunVipBillingActivity,
        offerItem: OfferItem,
    ) {
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(offerItem.productDetails)
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .build()
        // The billing flow is launched on the main thread because it opens UI over the activity;
        // with no ready client the response code is null and only that is logged.
        val responseCode = withContext(Dispatchers.Main) {
            getReadyClient()?.launchBillingFlow(activity, flowParams)
        }
        IabUtils.logResponseCode(responseCode, "launchBillingFlow")
    }

    suspend fun launchSubscriptionFlow(
        activity: KuxunVipBillingActivity,
        subscriptionItem: SubscriptionItem,
        replacedSkuList: Array<out String>,
    ) {
        // Besides finding the account id and the token of a replaced plan, this query also
        // acknowledges any unacknowledged subscription purchase.
        val subPurchases = queryPurchasesByType(BillingClient.ProductType.SUBS)
        // Reuse the account id of an existing purchase of this product, otherwise create one
        val obfuscatedAccountId = subPurchases
            ?.firstOrNull {
                it.matchesAny(subscriptionItem.productDetails.productId)
            }
            ?.purchase
            ?.accountIdentifiers
            ?.obfuscatedAccountId
            ?: withContext(Dispatchers.IO) {
                UUID.randomUUID().toString()
            }
        // Built by SubscriptionItem; querySubscriptionDetails uses an empty profile id or one of
        // the form productId-basePlanId to decide which base plan a purchase owns.
        val obfuscatedProfileId = subscriptionItem.obfuscatedProfileId()

        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(subscriptionItem.productDetails)
                        .setOfferToken(subscriptionItem.offerDetails.offerToken)
                        .build()
                )
            )
            .setObfuscatedAccountId(obfuscatedAccountId)
            .setObfuscatedProfileId(obfuscatedProfileId)
            .apply {
                // If no owned subscription matches the replaced SKUs, no update parameters are set
                // and the flow starts as a new purchase.
                if (replacedSkuList.isNotEmpty()) {
                    val oldToken = subPurchases
                        ?.firstOrNull { it.matchesAny(*replacedSkuList) }
                        ?.purchase
                        ?.purchaseToken
                    oldToken?.let {
                        setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(it)
                                .build()
                        )
                    }
                }
            }

        val responseCode = withContext(Dispatchers.Main) {
            getReadyClient()?.launchBillingFlow(activity, flowParamsBuilder.build())
        }
        IabUtils.logResponseCode(responseCode, "launchBillingFlow")
    }

    fun connectInBackground() {
        // Fire-and-forget warm-up; the connected client ends up in billingClient for later calls.
        IabUtils.scope.launch(Dispatchers.Default) {
            getReadyClient()
        }
    }

    /**
     * Example with maxRetries 4: one immediate attempt, then waits of 100, 200, 300 and 400 ms
     * before each retry, about one second of delay in total. Calling this directly does not store
     * the client in billingClient.
     */
    suspend fun retryConnect(maxRetries: Int): BillingClient? {
        connectClient()?.let { return it }

        // Retry with a growing delay before each further attempt
        repeat(maxRetries) { index ->
            delay((index * 100 + 100).toLong())
            connectClient()?.let { return it }
        }

        return null
    }

    suspend fun connectClient(): BillingClient? {
        // A fresh client and purchase listener are built on every attempt; a failed client is
        // closed below and never reused.
        val client = BillingClient.newBuilder(appContext)
            .setListener(PurchaseUpdateListener(this))
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans()
                    .build()
            )
            .build()
        val lock = ConditionalLock()
        client.startConnection(SetupFinishedListener(lock))
        // Counter feeds only the log line below, alongside the end count kept by IabUtils.
        IabUtils.startCount++
        Log.d("AcmeIabApi", "startConnection:start=${IabUtils.startCount},end=${IabUtils.endCount}")
        // Suspends until the connection listener reports back
        lock.lockIfEnabled()
        // Readiness is checked again after the wait, since the callback may report a failed setup.
        if (client.isReady) return client
        IabUtils.endConnection(client)
        return null
    }

    suspend fun restorePurchases() {
        // If either query fails nothing is handed to handlePurchases, so a partial restore never
        // happens.
        val subPurchases = queryPurchasesByType(BillingClient.ProductType.SUBS) ?: return
        val inAppPurchases = queryPurchasesByType(BillingClient.ProductType.INAPP) ?: return
        handlePurchases(ArrayList(inAppPurchases + subPurchases))

        // The collected product ids are only logged.
        val sku = ArrayList<String>()
        (inAppPurchases + subPurchases).forEach {
            sku.addAll(it.purchase.products)
        }
        Log.d("AcmeIabApi", "restorePurchase: $sku")
    }

    suspend fun queryInAppProductDetails(vararg skuIds: String): List<OfferItem>? {
        // Returns early, because queryProductDetails throws on an empty product list.
        if (skuIds.isEmpty()) return emptyList()
        val params = skuIds.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        // Null means the details query failed; an empty list means it succeeded with no products.
        val inAppProducts =
            queryProductDetails(ArrayList(params)) ?: return null
        if (inAppProducts.isEmpty()) return emptyList()
        // A failed purchase query counts as no purchases, so items are still returned, each
        // without a purchase.
        val purchases = queryPurchasesByType(BillingClient.ProductType.INAPP) ?: emptyList()
        return inAppProducts.map { productDetails ->
            val purchase = purchases.firstOrNull { purchase ->
                purchase.matchesAny(productDetails.productId)
            }
            OfferItem(productDetails, purchase)
        }
    }

    suspend fun querySubscriptionDetails(vararg skuIds: String): List<SubscriptionItem>? {
        if (skuIds.isEmpty()) return emptyList()
        val params = skuIds.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val subscriptions =
            queryProductDetails(ArrayList(params)) ?: return null
        if (subscriptions.isEmpty()) return emptyList()

        val purchases = queryPurchasesByType(BillingClient.ProductType.SUBS) ?: emptyList()
        // Yields one item per offer, so a product with two base plans gives two items and a
        // product without offer details gives none. Example: an owned purchase of product gold
        // with profile id gold-monthly marks the monthly item as purchased but not gold-yearly;
        // with an empty profile id it marks both.
        return subscriptions.flatMap { productDetails ->
            productDetails.subscriptionOfferDetails
                ?.map { offerDetail ->
                    val productId = productDetails.productId
                    val basePlanId = offerDetail.basePlanId
                    SubscriptionItem(
                        productDetails,
                        offerDetail,
                        // A purchase owns this base plan if it has no profile id or the one built from product and base plan
                        purchases.firstOrNull { purchase ->
                            if (!purchase.matchesAny(productId)) {
                                false
                            } else {
                                val profileId = purchase.obfuscatedProfileId()
                                profileId.isNullOrEmpty() || purchase.obfuscatedProfileId() == "$productId-$basePlanId"
                            }
                        } != null
                    )
                }
                .orEmpty()
        }
    }

    suspend fun queryPurchasesByType(type: String): List<PurchaseWrapper>? {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(type)
            .build()
        val result = getReadyClient()?.queryPurchasesAsync(queryPurchasesParams)
        IabUtils.logResponseCode(result?.billingResult, "queryPurchasesAsync")
        if (result == null || result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return null
        }

        // Pending and other non-purchased states are dropped here, so callers see only completed
        // purchases.
        val purchases = result.purchasesList
            .map { PurchaseWrapper(it) }
            .filter { it.purchase.purchaseState == Purchase.PurchaseState.PURCHASED }

        purchases
            .filterNot { it.purchase.isAcknowledged }
            .forEach { purchaseWrapper ->
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseWrapper.purchase.purchaseToken)
                    .build()
                // Acknowledgements run one after another; the returned list still holds these
                // wrappers even when acknowledgement fails.
                withContext(Dispatchers.IO) {
                    val billingResult = getReadyClient()?.acknowledgePurchase(acknowledgePurchaseParams)
                    if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                        acknowledgePurchase(purchaseWrapper)
                    }
                }
            }
        return purchases
    }

    suspend fun queryProductDetails(
        products: ArrayList<QueryProductDetailsParams.Product>
    ): List<ProductDetails>? {
        // Both detail query methods check for empty input first, so this is reached only on a
        // direct call with an empty list.
        if (products.isEmpty()) {
            throw IllegalArgumentException("Acme内购:产品列表为empty")
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        val detailsResult = withContext(Dispatchers.IO) {
            getReadyClient()?.queryProductDetails(queryProductDetailsParams)
        }
        IabUtils.logResponseCode(detailsResult?.billingResult, "queryProductDetails")
        // Null covers both a missing client and any non-OK response code.
        return detailsResult?.takeIf {
            it.billingResult.responseCode == BillingClient.BillingResponseCode.OK
        }?.productDetailsList
    }
}
