/*
 * No-argument callback that calls f_2.C with "pro" and a click pair. It then opens
 * KuxunVipBillingActivity, passing the platinum background resource as the "background" extra.
 */
package com.faceunity.camera4.hilt

import android.content.Intent
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity
import sweet.selfie.beauty.camera.ar.R

internal class VipBillingLauncher(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        com.bumptech.glide.f_2.C(activity, "pro", Pair("pro_click", "pro_subscription_click"))
        activity.startActivity(Intent(activity, KuxunVipBillingActivity::class.java).apply {
            putExtra("background", R.mipmap.platinum_bg)
        })
    }
}
