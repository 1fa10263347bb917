/*
 * Constraint layout for the offer list whose height is forced from the number of offers. Each
 * constructor measures one inflated offer item at a fixed width to learn the item height.
 * onMeasure then sizes the layout to the parent's height, adding room to scroll when more than
 * three offers exist.
 */
package fenvaro.iab.lib.vip.activity

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt
import sweet.selfie.beauty.camera.ar.R

class KuxunVipBillingScrollView : ConstraintLayout {
    /**
     * 真实的项目数目
     */
    var offerItemCount = 0
        /**
         * Only code in this module can change the count, and onMeasure reads it whenever the view
         * is next measured.
         */
        internal set
    /**
     * Measured height in pixels of one offer item, fixed once at construction.
     */
    val offerItemHeight: Int

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout._kuxun_iab_vip_offer_item, null)
        // The item is measured 1440 pixels wide and unbounded in height, so its height does not
        // depend on this view's real width; the other constructors repeat these steps.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(1440, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        offerItemHeight = view.measuredHeight
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout._kuxun_iab_vip_offer_item, null)
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(1440, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        offerItemHeight = view.measuredHeight
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout._kuxun_iab_vip_offer_item, null)
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(1440, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        offerItemHeight = view.measuredHeight
    }


    /**
     * Assumes the parent is a View; any other parent makes this cast throw.
     */
    private val parentView: View
        get() = parent as View

    private val parentHeight: Int
        get() = parentView.measuredHeight

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // More than three offers: grow past the parent so the extra items can be scrolled into view
        val i = if (offerItemCount > 3) {
            // Example: 5 offers of 200 px in a 1000 px parent give round(2.5 × 200) + 1000 = 1500
            // px.
            val measureSpec = MeasureSpec.makeMeasureSpec(
                ((offerItemCount - 2.5f) * offerItemHeight).roundToInt() + parentHeight,
                MeasureSpec.EXACTLY
            )
            measureSpec
        } else {
            // Three or fewer offers fill exactly the parent's measured height.
            val measureSpec = MeasureSpec.makeMeasureSpec(
                parentHeight, MeasureSpec.EXACTLY
            )
            measureSpec
        }
        Log.d(
            "KuxunVipBillingScrollView", "onMeasure: height=" + MeasureSpec.getSize(
                i
            )
        )
        // The width spec passes through unchanged; only the height spec is replaced.
        super.onMeasure(widthMeasureSpec, i)
    }
}
