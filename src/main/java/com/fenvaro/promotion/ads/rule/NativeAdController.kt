package com.fenvaro.promotion.ads.rule

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.callback.ViewErrorCallback
import app.task.Task

/**
 * A native ad slot: a request goes out with the slot's high key, a failed one once more with its medium
 * key, and the ads loaded come to the caller as tasks it binds into its own views.
 */
abstract class NativeAdController {
    @JvmField
    val pendingViewGroups = HashSet<ViewGroup>()

    abstract fun getHighAdsKey(context: Context, adsId: Int): String

    abstract fun getMediumAdsKey(context: Context, adsId: Int): String

    /** Shows a loaded ad (the task) in the view; false when the view can't show it. */
    abstract fun bindAdView(baseItem: Task, adView: ViewGroup): Boolean

    abstract fun loadAd(context: Context, adsId: Int, scenario: String, duration: Int, loadingDialog: ViewErrorCallback?)

    abstract fun loadNativeAds(
        context: Context, view: ViewGroup?, adUnitId: String, platformId: Int, scenario: String, duration: Int,
        autoLoading: Int, loadingDialog: ViewErrorCallback?, errorRetryAction: ((String, Int) -> Unit)?,
    )

    fun finishRequest(context: Context) {
        Log.d("NativeAdController", "native ad request finished")
    }

    fun onEmptyAdsKey(context: Context) {
        Log.w("NativeAdController", "no native ad key")
    }

    /** First try of [count] ads for the slot [source], with its high key. */
    fun showAd(context: Context, source: Int, viewGroup: ViewGroup?, count: Int, scenario: String, adChoicesPlacement: Int, closeIconRes: Int, callback: ViewErrorCallback?) {
        viewGroup?.let { pendingViewGroups.add(it) }
        loadNativeAds(context, viewGroup, getHighAdsKey(context, source), count, scenario, adChoicesPlacement, closeIconRes, callback,
            ReportViewErrorRetryAction(this, context, source, viewGroup, scenario, adChoicesPlacement, closeIconRes, callback))
    }

    /** Last try of [count] ads for the slot [source], with its medium key. */
    fun loadAd(context: Context, source: Int, viewGroup: ViewGroup?, count: Int, scenario: String, adChoicesPlacement: Int, closeIconRes: Int, callback: ViewErrorCallback?) {
        loadNativeAds(context, viewGroup, getMediumAdsKey(context, source), count, scenario, adChoicesPlacement, closeIconRes, callback,
            RemoveFailedViewGroupAction(this, context, viewGroup, callback))
    }
}
