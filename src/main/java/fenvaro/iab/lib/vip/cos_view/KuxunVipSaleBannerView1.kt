/*
 * A sale banner that shows the state's text with an active icon and badge for a
 * CountdownSaleState, and only the idle icon for any other state. bindState picks which of
 * titleText and countdownView slides in by writing inTv and outTv, then starts slideAnimator,
 * whose update listener calls updateCrossfade to move and fade that pair. While a countdown runs,
 * a coroutine held in animationJob repeats this every second. The job is cancelled on each rebind
 * and on detach, so at most one loop runs.
 */
package fenvaro.iab.lib.vip.cos_view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import fenvaro.iab.lib.vip.R
import fenvaro.iab.lib.vip.utils.widget._CountdownView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import sale.SaleState
import sale.CountdownSaleState

class KuxunVipSaleBannerView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KuxunVipSaleBaseView(context, attrs, defStyleAttr) {
    private val idleIcon: ImageView
    private val activeIcon: ImageView
    private val activeBadge: View
    private val titleText: TextView
    private val countdownView: _CountdownView
    private val slideAnimator: ValueAnimator
    private var animationJob: Job? = null
    /**
     * These are assigned in bindState before every start of slideAnimator, and updateCrossfade
     * reads them.
     */
    private lateinit var inTv: View
    private lateinit var outTv: View

    override fun bindState(state: SaleState) {
        animationJob?.cancel(null)
        when (state) {
            is CountdownSaleState -> {
                titleText.text = state.displayText()
                val endTs = state.endTime

                if (state.isCountdownEnabled() && endTs != null) {
                    // This passes the remaining milliseconds: an end 90 000 ms after now passes
                    // 90000, and an end already past passes zero or less.
                    countdownView.startCountdown(endTs - System.currentTimeMillis())

                    // With no lifecycle owner, no loop starts and animationJob becomes null.
                    // lifecycleScope runs on the main thread, so the fields and views are touched
                    // only there.
                    animationJob = findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                        lifecycleOwner.lifecycleScope.launch {
                            // Alternates the title and the countdown while the sale is running
                            var showCountdown = true
                            while (isActive) {
                                if (showCountdown) {
                                    inTv = countdownView
                                    outTv = titleText
                                } else {
                                    inTv = titleText
                                    outTv = countdownView
                                }
                                slideAnimator.start()
                                showCountdown = !showCountdown
                                // A slide lasts 450 ms, which is under the 1 s wait, so each slide
                                // finishes before the next: the countdown enters at 0 s, the title
                                // at 1 s and the countdown again at 2 s.
                                delay(1_000L)
                            }
                        }
                    }
                } else {
                    // When the countdown is disabled or there is no end time, the countdown stops
                    // and the title slides in once.
                    countdownView.stopCountdown()

                    inTv = titleText
                    outTv = countdownView
                    slideAnimator.start()
                }

                idleIcon.isVisible = false
                activeIcon.isVisible = true
                activeBadge.isVisible = true
            }

            else -> {
                idleIcon.isVisible = true
                activeIcon.isVisible = false
                activeBadge.isVisible = false
            }
        }
    }

    // The base view binds the current state again on attach, which starts the loop anew.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationJob?.cancel(null)
    }

    companion object {
        fun updateCrossfade(view: KuxunVipSaleBannerView1, animator: ValueAnimator) {
            // At fraction 0.5 with 40 px views, the outgoing view sits at translationY -20 with
            // alpha 0.5, and the incoming one at 20 with alpha 0.5. At 1, the outgoing view is a
            // full height up and transparent.
            val fraction = animator.animatedFraction

            view.outTv.also { outView ->
                outView.translationY = -fraction * outView.height
                outView.alpha = 1f - fraction
            }

            view.inTv.also { inView ->
                inView.translationY = (1f - fraction) * inView.height
                inView.alpha = fraction
            }
        }
    }

    init {
        // Inflating into this view has to come before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.kx_vip_view_sale_banner1, this)

        idleIcon = findViewById(R.id.kx_vip_sale_banner_idle_icon)
        activeIcon = findViewById(R.id.kx_vip_sale_banner_active_icon)
        activeBadge = findViewById(R.id.kx_vip_sale_banner_active_badge)
        titleText = findViewById(R.id.kx_vip_sale_banner_title_text)
        countdownView = findViewById(R.id.kx_vip_sale_banner_countdown)
        activeIcon.isVisible = false
        activeBadge.isVisible = false

        slideAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 450L
            addUpdateListener { updateCrossfade(this@KuxunVipSaleBannerView1, it) }
        }
    }
}
