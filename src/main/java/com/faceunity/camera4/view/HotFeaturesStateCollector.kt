/*
 * Collects the VIP state flow from the activity's billing manager, cast to VipManager, only while
 * the activity lifecycle is at least STARTED, and hands each value to j_2.
 */
package com.faceunity.camera4.view

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.j_2
import com.faceunity.camera4.hilt.VipManager

class HotFeaturesStateCollector(private val activity: HotFeaturesActivity) {
    suspend fun collect() {
        val manager = activity.inAppBillingAndAdsManager
        val write = manager as VipManager
        write.vipState.flowWithLifecycle(activity.lifecycle).collect(j_2(activity, 6))
    }
}
