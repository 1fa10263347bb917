/*
 * Wraps the controller's flow for a start time as a suspend function that forwards each emitted
 * VipState to the given collector.
 */
package fenvaro.iab.lib.vip

import kotlinx.coroutines.flow.FlowCollector
import vi.VipState

internal class CollectFlowLambda(private val controller: VipDiscountController) : suspend (FlowCollector<VipState>, Int) -> Unit {

    override suspend fun invoke(collector: FlowCollector<VipState>, startedTime: Int) {
        controller.flow(startedTime).collect(collector)
    }
}
