/*
 * A TextView that holds its running BillingCountDownTimer, so bindOffers can cancel and replace
 * the countdown whenever offers are bound again.
 */
package fenvaro.iab.lib.vip.activity

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class KuxunVipBillingCountDownView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    var timer: BillingCountDownTimer? = null
}
