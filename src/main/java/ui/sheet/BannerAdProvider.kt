package ui.sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.ViewAdCallback
import ads.banner.BannerAdTask
import app.task.Task
import com.fenvaro.promotion.ads.rule.BannerAdController
import com.fenvaro.promotion.ads.rule.RemoveViewGroupAction
import com.fenvaro.promotion.ads.rule.ShowNativeAdAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.lang.ref.WeakReference

/** An AdMob banner slot; subclasses build the request. */
abstract class BannerAdProvider : BannerAdController() {
    abstract fun buildSheet(): AdRequest

    override fun showAd(context: Context, source: Int, viewGroup: ViewGroup, adsView: View, bgColor: Int, closeIconRes: Int, padding: Int, callback: ViewAdCallback) =
        request(viewGroup, adsView, bgColor, closeIconRes, padding, callback,
            ShowNativeAdAction(this, context, source, viewGroup, adsView, bgColor, closeIconRes, padding, callback))

    override fun loadAd(context: Context, source: Int, viewGroup: ViewGroup, adsView: View, bgColor: Int, closeIconRes: Int, padding: Int, callback: ViewAdCallback) =
        request(viewGroup, adsView, bgColor, closeIconRes, padding, callback, RemoveViewGroupAction(this, context, viewGroup, callback))

    private fun request(viewGroup: ViewGroup, adsView: View, bgColor: Int, closeIconRes: Int, padding: Int, callback: ViewAdCallback, onFailed: (String) -> Unit) {
        val adView = adsView as AdView
        pendingViewGroups.add(viewGroup)
        items.add(BannerAdTask(adView))
        adView.setAdListener(BannerAdLoadCallback(WeakReference(viewGroup), adView, this, bgColor, closeIconRes, padding, callback, onFailed))
        adView.loadAd(buildSheet())
    }

    companion object {
        /** Puts a loaded banner into its container, on the slot's background colour and padding. */
        @JvmStatic
        fun attachAdView(provider: BannerAdProvider, container: ViewGroup, adView: View, bgColor: Int, closeIconRes: Int, padding: Int, task: Task, listener: ViewAdCallback) {
            provider.items.clear()
            container.removeAllViews()
            if (bgColor != 0) container.setBackgroundColor(bgColor)
            container.setPadding(padding, padding, padding, padding)
            (adView.parent as? ViewGroup)?.removeView(adView)
            container.addView(adView)
            listener.onAdLoaded(adView)
        }
    }
}
