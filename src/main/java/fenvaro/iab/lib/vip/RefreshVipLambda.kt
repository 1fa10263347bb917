package fenvaro.iab.lib.vip

import kotlinx.coroutines.CoroutineScope

class RefreshVipLambda(
    private val vipApi: VipApi,
) {

    /**
     * Suspends until fetchVipInfo returns or throws.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        vipApi.fetchVipInfo()
    }
}
