/*
 * Counts the activities that are started but not yet stopped, and launches one VIP refresh on
 * VipSharedState's scope when that count rises from zero. The start and stop callbacks share the
 * counter, so the app must register this object for every activity to keep the count balanced.
 */
package fenvaro.iab.lib.vip.utils.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import fenvaro.iab.lib.vip.VipManager
import fenvaro.iab.lib.vip.VipSharedState
import kotlinx.coroutines.launch

/** Refreshes the VIP state each time the app comes to the foreground. */
object VipLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * The number of activities between onActivityStarted and onActivityStopped; it returns to 0
     * once none is visible.
     */
    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old value, so only the 0 to 1 step refreshes. Moving
        // between two activities starts the new one before the old one stops, so the count goes 1,
        // 2, 1 with no refresh.
        if (started++ == 0) {
            // VipManager.instance must be assigned before any activity starts, since reading an
            // unset lateinit property throws.
            VipSharedState.scope.launch { VipManager.instance.refresh() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
