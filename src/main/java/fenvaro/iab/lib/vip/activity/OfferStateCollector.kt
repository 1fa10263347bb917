/*
 * Rebinds the billing activity on the main thread for each emitted VIP state, one binding job at a
 * time.
 */
package fenvaro.iab.lib.vip.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import vi.VipState

internal class OfferStateCollector(private val binding: KuxunVipBillingActivity) : FlowCollector<VipState> {
    override suspend fun emit(value: VipState) {
        handleVipState(value)
    }

    suspend fun handleVipState(vipState: VipState) {
        // Cancelling and joining first means a new bind starts only after the previous one has
        // ended.
        binding.loadJob?.run {
            cancel()
            join()
        }
        binding.loadJob = binding.lifecycleScope.launch(Dispatchers.Main) {
            applyOfferCoroutine(binding, vipState)
        }
    }
}
