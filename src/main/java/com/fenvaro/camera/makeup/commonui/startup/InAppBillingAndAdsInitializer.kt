package com.fenvaro.camera.makeup.commonui.startup

import E2.a_2
import I1.b_2

import ad.AdPreferences

import android.content.Context
import android.preference.PreferenceManager

import com.fenvaro.camera.beauty.editor.InAppBillingAndAdsManager
import com.faceunity.camera4.AppBillingComponent
import com.faceunity.camera4.hilt.BillingHelper

import billing.InAppBillingEntryPoint

class InAppBillingAndAdsInitializer : b_2<InAppBillingAndAdsManager> {

    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager

    override fun create(context: Context): InAppBillingAndAdsManager {
        // The entry point is looked up on the application context; a null application context
        // throws IllegalStateException.
        val entryPoint: InAppBillingEntryPoint = a_2.j(
            context.applicationContext ?: throw IllegalStateException(),
            InAppBillingEntryPoint::class.java
        ) as InAppBillingEntryPoint
        // The entry point must also implement AppBillingComponent, otherwise this cast throws
        // ClassCastException.
        inAppBillingAndAdsManager = (entryPoint as AppBillingComponent)
            .inAppBillingAndAdsManagerProvider
            .get() as InAppBillingAndAdsManager
        val billingHelper = inAppBillingAndAdsManager.billingHelper as BillingHelper
        val helperContext = billingHelper.context
        val isPurchased = billingHelper.isPurchased()
        // 首次使用时创建共享偏好
        if (AdPreferences.prefs == null) {
            AdPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(helperContext)
        }
        // Non-null after the check above. The flag is overwritten with the current purchase state
        // on every create, and apply() writes asynchronously.
        AdPreferences.prefs!!
            .edit()
            .putBoolean("is_purchased", isPurchased)
            .apply()
        return inAppBillingAndAdsManager
    }

    override fun a() = emptyList<Nothing>()
}
