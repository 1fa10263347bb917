package ui

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import java.util.Locale

/** A row of the VIP screen: a product priced against the base product of its kind. */
sealed class VipOffer {
    abstract val isPurchased: Boolean
    abstract val price: Long
    protected abstract val basePrice: Long
    protected abstract val formattedPrice: String?
    protected abstract val baseFormattedPrice: String?

    abstract fun displayName(): String

    abstract fun getDescription(context: Context): String?

    fun isOwned(): Boolean = isPurchased

    fun sortKey(): Long = price

    val isCurrent: Boolean
        get() = isPurchased

    fun getTitle(context: Context): String = formattedPrice ?: displayName()

    /** The base product's price, shown struck through when this one is cheaper. */
    val originalPrice: String?
        get() = baseFormattedPrice.takeIf { basePrice > price }

    val discountText: String?
        get() = if (basePrice > price) "-${100 - price * 100 / basePrice}%" else null
}

class SubscriptionProduct(val product: items.SubscriptionItem, val base: items.SubscriptionItem) : VipOffer() {
    override val isPurchased get() = product.isPurchased
    override val price get() = product.price
    override val basePrice get() = base.price
    override val formattedPrice get() = product.pricingPhases.last().formattedPrice
    override val baseFormattedPrice get() = base.pricingPhases.last().formattedPrice

    override fun displayName(): String = product.productDetails.name

    /** The billing period, e.g. "P1M" as "1 month". */
    override fun getDescription(context: Context): String? {
        val period = Regex("P(\\d+)([DWMY])").matchEntire(product.pricingPhases.last().billingPeriod) ?: return null
        val unit = when (period.groupValues[2]) {
            "D" -> MeasureUnit.DAY
            "W" -> MeasureUnit.WEEK
            "M" -> MeasureUnit.MONTH
            else -> MeasureUnit.YEAR
        }
        return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
            .format(Measure(period.groupValues[1].toInt(), unit))
    }
}

class LifetimeProduct(val product: items.OfferItem, val base: items.OfferItem) : VipOffer() {
    override val isPurchased get() = product.purchase != null
    override val price get() = product.price
    override val basePrice get() = base.price
    override val formattedPrice get() = product.formattedPrice
    override val baseFormattedPrice get() = base.formattedPrice

    override fun displayName(): String = product.productDetails.name

    override fun getDescription(context: Context): String? = displayName()
}
