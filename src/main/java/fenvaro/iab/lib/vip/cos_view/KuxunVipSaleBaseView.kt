/*
 * Collects SaleStateHolder.state in a coroutine on the view tree's lifecycle scope, from attach
 * until detach, and passes each value to bindState, which subclasses override. Attaching cancels
 * any earlier job first, so at most one collector runs. Without a lifecycle owner, nothing is
 * collected.
 */
package fenvaro.iab.lib.vip.cos_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sale.SaleState
import sale.SaleStateHolder

abstract class KuxunVipSaleBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var countdownJob: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        countdownJob?.cancel(null)
        countdownJob = findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycleScope.launch {
                // Rebinds the view whenever the sale state changes
                SaleStateHolder.state.collect { bindState(it) }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownJob?.cancel(null)
    }

    open fun bindState(state: SaleState) {}
}
