/*
 * Shows a sale badge that switches between a plain text line and a live countdown, with an icon
 * that appears only for countdown-type sale states. Each constructor inflates the same layout,
 * starts with the text visible and the countdown transparent, and wires one shared fade animator.
 * bindState decides which of the two views should be in front and stores that pair in shownView
 * and hiddenView. The animator's listener reads that pair on every frame, so the pair must be set
 * before start is called.
 */
package fenvaro.iab.lib.vip.cos_view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.utils.widget._CountdownView

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sale.CountdownSaleState
import sale.SaleState

class KuxunVipSaleIconView : KuxunVipSaleBaseView {

    val iconContainer: View
    val iconView: ImageView
    val textView: TextView
    val countdownView: _CountdownView
    /**
     * Read by the transition listener on every frame, so reassigning it while the animation runs
     * changes which view is faded in.
     */
    var shownView: View // 已显示的View
    var hiddenView: View // 即将隐藏的View

    /**
     * Holds the coroutine that swaps to the countdown; bindState cancels it first so a swap left
     * over from an older state cannot run after a newer bind.
     */
    var countdownJob2: Job? = null
    /**
     * Runs from 0 to 1 over 450 ms, and one fraction drives both views at once.
     */
    val fadeAnimator = ValueAnimator.ofFloat(0f, 1f)

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.km_vip_view_sale_icon, this)
        findViewById<ImageView>(R.id.iv_decoration1)
        findViewById<ImageView>(R.id.iv_decoration2)
        iconView = findViewById(R.id.iv_icon)
        iconContainer = findViewById(R.id.iv_icon_container)

        textView = findViewById(R.id.tv)
        countdownView = findViewById(R.id.cdv)

        iconView.visibility = View.GONE
        iconContainer.visibility = View.GONE
        textView.alpha = 1f
        shownView = textView
        countdownView.alpha = 0f
        hiddenView = countdownView

        fadeAnimator.apply {
            duration = 450L
            addUpdateListener(SaleBannerTransitionListener(this@KuxunVipSaleIconView))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.km_vip_view_sale_icon, this)
        findViewById<ImageView>(R.id.iv_decoration1)
        findViewById<ImageView>(R.id.iv_decoration2)
        iconView = findViewById(R.id.iv_icon)
        iconContainer = findViewById(R.id.iv_icon_container)

        textView = findViewById(R.id.tv)
        countdownView = findViewById(R.id.cdv)

        iconView.visibility = View.GONE
        iconContainer.visibility = View.GONE
        textView.alpha = 1f
        shownView = textView
        countdownView.alpha = 0f
        hiddenView = countdownView

        fadeAnimator.apply {
            duration = 450L
            addUpdateListener(SaleBannerTransitionListener(this@KuxunVipSaleIconView))
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.km_vip_view_sale_icon, this)
        findViewById<ImageView>(R.id.iv_decoration1)
        findViewById<ImageView>(R.id.iv_decoration2)
        iconView = findViewById(R.id.iv_icon)
        iconContainer = findViewById(R.id.iv_icon_container)

        textView = findViewById(R.id.tv)
        countdownView = findViewById(R.id.cdv)

        iconView.visibility = View.GONE
        iconContainer.visibility = View.GONE
        textView.alpha = 1f
        shownView = textView
        countdownView.alpha = 0f
        hiddenView = countdownView

        fadeAnimator.apply {
            duration = 450L
            addUpdateListener(SaleBannerTransitionListener(this@KuxunVipSaleIconView))
        }
    }

    /**
     * Slides the outgoing view up and out while the incoming view rises from one height below into
     * place; at t = 0.5 with 40 px tall views, hidden sits at -20 px with alpha 0.5 and shown at
     * +20 px with alpha 0.5.
     */
    private class SaleBannerTransitionListener(val view: KuxunVipSaleIconView):ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val t = animation.animatedFraction

            val hidden = view.hiddenView
            hidden.translationY = -hidden.height * t
            hidden.alpha = 1f - t

            val shown = view.shownView
            shown.translationY = shown.height * (1f - t)
            shown.alpha = t
        }
    }

    override fun bindState(s: SaleState) {
        countdownJob2?.cancel(null)

        if (s is CountdownSaleState) {
            // 设置文本
            val text = s.text
            textView.text = text

            // The countdown is used only when showCountdown is set; otherwise deadline stays null
            // and the text path below runs.
            val deadline = if (s.showCountdown) s.endTime else null
            if (deadline != null) {// 设置倒计时
                // Remaining time in ms: an endTime 90,000 ms after now gives 90000, and a past
                // endTime gives a negative value that is passed on unchanged.
                val diffTime = deadline - System.currentTimeMillis()
                countdownView.startCountdown(diffTime)
                // The swap runs in the view tree's lifecycle scope; with no lifecycle owner
                // attached the chain yields null, countdownJob2 stays null and the text stays in
                // front.
                countdownJob2 = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    shownView = countdownView
                    hiddenView = textView
                    fadeAnimator.start()
                }
            } else {
                countdownView.stopCountdown()
            }

            // Without a deadline, fade back to the text view.
            if (deadline == null) {
                shownView = textView
                hiddenView = countdownView
                fadeAnimator.start()
            }

            iconView.visibility = View.VISIBLE
            iconContainer.visibility = View.VISIBLE
        } else {
            // Non-countdown states hide only the icon; the text and countdown keep their last
            // content and alpha.
            iconView.visibility = View.GONE
            iconContainer.visibility = View.GONE
        }
    }
}
