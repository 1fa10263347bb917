package fenvaro.iab.lib.vip

import kotlinx.coroutines.CoroutineScope

/** The scope the app's VIP refreshes run on. */
object VipCoroutines {
    val scope: CoroutineScope
        get() = VipSharedState.scope
}
