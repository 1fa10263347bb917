/*
 * Refreshes stored purchases, then suspends collecting VIP states derived from each latest VIP
 * count and hands them to OfferStateCollector.
 */
package fenvaro.iab.lib.vip.activity

import fenvaro.iab.lib.vip.CollectFlowLambda
import kotlinx.coroutines.flow.transformLatest

 internal suspend fun observeVipStateCoroutine(binding: KuxunVipBillingActivity) {
    //重新查询一下本地的订阅信息
    binding.vipApi.restorePurchases()
    binding.vipApi.vipCountFlow
        .transformLatest(CollectFlowLambda(binding.vipApi))
        .collect(OfferStateCollector(binding))
}
