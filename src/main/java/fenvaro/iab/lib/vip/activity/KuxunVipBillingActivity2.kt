/*
 * Sets up an edge-to-edge billing screen and hosts either a portrait or a landscape fragment,
 * chosen by the current orientation, passing it the launching intent's extras as its arguments.
 */
package fenvaro.iab.lib.vip.activity

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

import fenvaro.iab.lib.vip.R

import androidx.activity.SystemBarStyle

class KuxunVipBillingActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        // Any orientation other than landscape, including an undefined one, is treated as
        // portrait.
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val window = window
        val decorView = window.decorView
        val insetsController = WindowCompat.getInsetsController(window, decorView)
        insetsController.isAppearanceLightNavigationBars = false
        // The navigation bar never uses the light appearance, while the status bar's appearance
        // comes from a boolean resource picked by orientation.
        insetsController.isAppearanceLightStatusBars = if (isPortrait) resources.getBoolean(R.bool.kx_uilib_vip_sale_dark) else resources.getBoolean(R.bool.kx_uilib_vip_sale_light)
        setContentView(R.layout.kx_vip_activity_billing2)
        val fragment = if (isPortrait) VipBillingPortraitFragment() else VipBillingLandscapeFragment()
        fragment.arguments = intent.extras
        // The replace still goes ahead if the state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }
}
