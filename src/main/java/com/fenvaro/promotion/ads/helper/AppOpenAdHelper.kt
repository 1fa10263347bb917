/*
 * Keeps at most one loaded app-open ad for a single ad unit id and gives it out once. The static
 * loadAd and showAd work through a helper's fields. The loading flag blocks duplicate requests
 * until the SDK answers. showAd takes the stored ad and starts a new load once that ad is
 * dismissed.
 */
package com.fenvaro.promotion.ads.helper

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.lang.ref.WeakReference

/** The app-open ad shown when the app comes back to the foreground, except over the excluded activities. */
class AppOpenAdHelper(val context: Context, val adUnitId: String) {
    var ad: AppOpenAd? = null
    var loading = false
    var showOnResume = true
    var reloadOnResume = true
    var skipNextShow = false
    var currentActivity: WeakReference<Activity>? = null
    val excludedActivities = ArrayList<Class<*>>()

    fun isAdAvailable(): Boolean = ad != null

    companion object {
        @JvmStatic
        fun loadAd(helper: AppOpenAdHelper) {
            // Returns early while a request is in flight or an ad is waiting, so repeated calls
            // send only one request.
            if (helper.loading || helper.ad != null) return
            helper.loading = true
            AppOpenAd.load(helper.context, helper.adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    helper.loading = false
                    // The ad stays here until showAd takes it, and isAdAvailable reports it.
                    helper.ad = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Only the flag is cleared and ad stays null, so the next loadAd call tries
                    // again.
                    helper.loading = false
                }
            })
        }

        @JvmStatic
        fun showAd(helper: AppOpenAdHelper, activity: Activity) {
            val ad = helper.ad ?: return
            // Cleared before showing, so a second call made before dismissal returns early instead
            // of showing the same ad twice.
            helper.ad = null
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Starts the next load once the user closes this ad, so another one can be
                    // ready for later.
                    loadAd(helper)
                }
            })
            ad.show(activity)
        }
    }
}
