package fenvaro.iab.lib.vip

import kotlinx.coroutines.flow.FlowCollector

internal class CollectFlowLambda(private val controller: VipDiscountController) : suspend (FlowCollector<VipDiscount>, Int) -> Unit {

    override suspend fun invoke(collector: FlowCollector<VipDiscount>, startedTime: Int) {
        // Forwards each value of flow(startedTime) to collector until that flow completes.
        controller.flow(startedTime).collect(collector)
    }
}
