/*
 * A FrameLayout that centers a gift icon and pins a small square badge in its top-end corner; a
 * click starts GiftWithGameActivity. refresh shows the badge when any entry of f3_2.A passes
 * f3_2.l on its package name, and hides it otherwise. refresh runs only once, at construction, so
 * callers must call it again after the list changes.
 */
package net.fenvaro.android.xmlparser.widget.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ads.ExitRateAdInfo
import com.google.android.gms.internal.measurement.f3_2
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import sweet.selfie.beauty.camera.ar.R

/** Toolbar gift button: opens the gift list; a badge shows while some promoted app has not been opened yet. */
class GiftBadgeActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val icon = ImageView(context).apply { setImageResource(R.drawable.gift_default_icon) }
    private val badge = View(context).apply { setBackgroundColor(0xFFFF3B30.toInt()) }

    init {
        // The badge side is 8 dp in pixels, truncated: for example, 16 px at density 2.0.
        val size = (resources.displayMetrics.density * 8).toInt()
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(badge, LayoutParams(size, size, Gravity.TOP or Gravity.END))
        setOnClickListener { context.startActivity(Intent(context, GiftWithGameActivity::class.java)) }
        refresh()
    }

    fun setGiftColor(color: Int) {
        icon.imageTintList = ColorStateList.valueOf(color)
    }

    fun refresh() {
        // A null list counts as empty, which hides the badge. Each entry must be an
        // ExitRateAdInfo, or the cast throws.
        val gifts = f3_2.A ?: emptyList<Any>()
        badge.visibility = if (gifts.any { f3_2.l((it as ExitRateAdInfo).packageName) }) View.VISIBLE else View.GONE
    }
}
