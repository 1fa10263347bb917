package fenvaro.iab.lib.vip.activity

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.q0_2
import androidx.core.view.r0_2
import androidx.core.view.s0_2

import fenvaro.iab.lib.vip.R

import Q9.v_2
import Ya.d_2
import o0.b_2

class KuxunVipBillingActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(v_2.b(0, 0), v_2.b(0, 0))
        // Any orientation other than landscape, undefined included, is treated as portrait.
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val window = window
        val decorView = window.decorView
        val keyboardController = d_2(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // The controller type depends on the API level: 35 and above, 30 to 34, and below 30.
        val insetsController: b_2 = if (sdkInt >= 35) {
            s0_2(window, keyboardController)
        } else if (sdkInt >= 30) {
            r0_2(window, keyboardController)
        } else {
            q0_2(window, keyboardController)
        }
        insetsController.B(false)
        // Portrait and landscape read separate boolean resources.
        insetsController.A(if (isPortrait) resources.getBoolean(R.bool.kx_uilib_vip_sale_dark) else resources.getBoolean(R.bool.kx_uilib_vip_sale_light))
        setContentView(R.layout.kx_vip_activity_billing2)
        // The orientation is read only here, so this instance keeps the same fragment type.
        val fragment = if (isPortrait) VipBillingPortraitFragment() else VipBillingLandscapeFragment()
        // The launching intent's extras become the fragment's arguments.
        fragment.arguments = intent.extras
        // Commits even after state has been saved, at the cost of the change possibly being lost
        // on restore.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }
}
