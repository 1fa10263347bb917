package fenvaro.iab.lib.vip

import android.content.Context

/** The VIP library's entry point, set up at start-up: refreshes the VIP state from the purchases. */
class VipManager(context: Context) {
    val vipApi = VipApi(context.applicationContext)

    suspend fun refresh() = vipApi.fetchVipInfo()

    companion object {
        lateinit var instance: VipManager
    }
}
