/*
 * Creates the VIP singletons once at app startup through androidx.startup, then hooks activity
 * lifecycle callbacks.
 */
package fenvaro.iab.lib.vip.utils.startup

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.fenvaro.photos.gallery.simple.ui.detail.camera.VipContextHolder

import fenvaro.iab.lib.vip.VipManager

/**
 * 初始化
 */
class KuxunVipInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        VipContextHolder.instance = VipContextHolder(context)
        VipManager.instance = VipManager(context)
        (context as? Application)?.registerActivityLifecycleCallbacks(VipLifecycleCallbacks)
    }

    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
