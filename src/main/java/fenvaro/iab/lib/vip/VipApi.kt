/*
 * Each fetchVipInfo builds a fresh VipDiscountController, restores purchases, then connects in
 * background, even when restoring throws.
 */
package fenvaro.iab.lib.vip

import android.content.Context
import android.content.SharedPreferences

class VipApi(val context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("KuxunVipApi", Context.MODE_PRIVATE)

    suspend fun fetchVipInfo() {
        val controller = VipDiscountController(context)
        try {
            controller.restorePurchases()
        } finally {
            controller.connectInBackground()
        }
    }
}
