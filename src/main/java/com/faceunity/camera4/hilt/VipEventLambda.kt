/*
 * No-argument callback that hands its event and activity to VipManager.showInterstitialWithToast.
 */
package com.faceunity.camera4.hilt

import androidx.fragment.app.FragmentActivity

internal class VipEventLambda(
    private val vipManager: VipManager,
    private val activity: FragmentActivity,
    private val event: () -> Unit
) : () -> Unit {
    override fun invoke() = VipManager.showInterstitialWithToast(activity, event)
}
