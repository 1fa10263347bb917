/*
 * Suspend function object that ignores its scope and calls VipApi.fetchVipInfo.
 */
package fenvaro.iab.lib.vip

import kotlinx.coroutines.CoroutineScope

class RefreshVipLambda(
    private val vipApi: VipApi,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        vipApi.fetchVipInfo()
    }
}
