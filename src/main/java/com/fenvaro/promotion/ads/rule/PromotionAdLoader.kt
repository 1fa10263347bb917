package com.fenvaro.promotion.ads.rule

import android.app.Activity
import android.content.Context
import ads.InterstitialListener
import callback.LoadCallback

/** A full-screen ad slot: one request at a time, at most one loaded ad, each ad shown once. */
abstract class PromotionAdLoader {
    @JvmField
    var isRequesting = false

    @JvmField
    var loaded = false

    abstract fun adsKey(context: Context): String

    /** Requests an ad; a load sets [loaded] and tells the callback, a failure goes to onFailed. */
    protected abstract fun request(context: Context, key: String, callback: LoadCallback?, onFailed: (String) -> Unit)

    /** Shows the loaded ad over the activity. */
    protected abstract fun present(activity: Activity, listener: InterstitialListener?)

    fun finishRequest(context: Context) {
        isRequesting = false
    }

    fun loadAd(context: Context, source: Int, callback: LoadCallback?) {
        isRequesting = true
        request(context, adsKey(context), callback, ResetAndReportFailureAction(this, context, callback))
    }

    /** Loads an ad and shows it as soon as it is there, once more after a failed first try. */
    fun showAd(context: Context, source: Int, callback: LoadCallback) {
        isRequesting = true
        val showing = object : LoadCallback {
            override fun onLoaded() {
                callback.onLoaded()
                (context as? Activity)?.let { show(it, null) }
            }

            override fun onFailed(error: String) = callback.onFailed(error)
        }
        request(context, adsKey(context), showing, ReloadAndDisplayAction(this, context, source, showing))
    }

    /** False when no ad is loaded. */
    fun show(activity: Activity, listener: InterstitialListener?): Boolean {
        if (!loaded) return false
        loaded = false
        present(activity, listener)
        return true
    }
}
