/*
 * Runs at app startup through androidx.startup. It takes the billing-and-ads manager from the Hilt
 * application component, reads its VIP state, stores that state as the "is_purchased" boolean in
 * default shared preferences, and then returns the manager. Because dependencies() is empty, it
 * declares no ordering against other initializers.
 */
package com.fenvaro.camera.makeup.commonui.startup

import android.content.Context
import android.preference.PreferenceManager
import androidx.startup.Initializer

import appscope.AppScopeEntryPoint
import billing.InAppBillingAndAdsManager
import com.faceunity.camera4.SingletonCImpl
import com.faceunity.camera4.hilt.VipManager
import com.google.android.gms.internal.measurement.f3_2
import dagger.hilt.android.EntryPointAccessors

class InAppBillingAndAdsInitializer : Initializer<InAppBillingAndAdsManager> {

    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    override fun create(context: Context): InAppBillingAndAdsManager {
        val entryPoint: AppScopeEntryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext ?: throw IllegalStateException(),
            AppScopeEntryPoint::class.java
        )
        // The entry point must be the application component, otherwise this cast throws
        // ClassCastException.
        inAppBillingAndAdsManager = (entryPoint as SingletonCImpl)
            .hiltGProvider
            .get() as InAppBillingAndAdsManager
        // The same manager object is also used as a VipManager, and the cast throws
        // ClassCastException if it does not implement that type. Its context and its isVip()
        // result feed the preference write below.
        val billingHelper = inAppBillingAndAdsManager as VipManager
        val helperContext = billingHelper.context
        val isPurchased = billingHelper.isVip()
        // 首次使用时创建共享偏好
        if (f3_2.z == null) {
            f3_2.z = PreferenceManager.getDefaultSharedPreferences(helperContext)
        }
        // apply() updates the in-memory preferences at once but writes to disk asynchronously, so
        // later reads through this object see the new value immediately.
        f3_2.z
            .edit()
            .putBoolean("is_purchased", isPurchased)
            .apply()
        return inAppBillingAndAdsManager
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
