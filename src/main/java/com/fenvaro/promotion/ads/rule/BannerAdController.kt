package com.fenvaro.promotion.ads.rule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.ViewAdCallback
import app.task.Task

/** A banner slot: the banners shown in containers, and the containers still waiting for one. */
abstract class BannerAdController {
    @JvmField
    val items = ArrayList<Task>()

    @JvmField
    val adViews = LinkedHashMap<ViewGroup, Task>()

    @JvmField
    val pendingViewGroups = HashSet<ViewGroup>()

    fun finishRequest(context: Context) {
        items.clear()
    }

    /** Loads a banner into adsView and puts it in viewGroup; after a failure it tries once more through [loadAd]. */
    abstract fun showAd(context: Context, source: Int, viewGroup: ViewGroup, adsView: View, bgColor: Int, closeIconRes: Int, padding: Int, callback: ViewAdCallback)

    /** Like [showAd], with no further try after a failure. */
    abstract fun loadAd(context: Context, source: Int, viewGroup: ViewGroup, adsView: View, bgColor: Int, closeIconRes: Int, padding: Int, callback: ViewAdCallback)

    /** Takes the banner out of the container and destroys it. */
    fun remove(viewGroup: ViewGroup) {
        pendingViewGroups.remove(viewGroup)
        adViews.remove(viewGroup)?.execute()
        viewGroup.removeAllViews()
    }
}
