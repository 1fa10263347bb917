package com.fenvaro.promotion.ads.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import ads.InterstitialListener
import ads.ViewAdCallback
import ads.cache.InterstitialCache
import ads.cache.NativeAdCache
import ads.cache.RewardCache
import ads.cache.SplashCache
import app.callback.ViewErrorCallback
import app.task.Task
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.promotion.ads.rule.BannerAdController
import com.fenvaro.promotion.ads.rule.NativeAdController
import com.fenvaro.promotion.ads.rule.PromotionAdLoader
import com.fenvaro.promotion.ads.rule.adsKey
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import factory.InstanceFactory
import holder.SingletonHolder
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's ads: consent, the Mobile Ads SDK, the launch ad, interstitials, banners and native ads
 * in lists, each slot from the registry of [DetailHelper.createTypeMap]. Nothing is requested for
 * VIP users or without consent.
 */
class AdsHelper(val application: Application) {
    private val launchAds = DetailHelper(13).createTypeMap() as SplashCache
    private val bannerAds = DetailHelper(14).createTypeMap() as NativeAdCache
    private val interstitialAds = DetailHelper(15).createTypeMap() as InterstitialCache
    private val nativeAds = DetailHelper(16).createTypeMap() as RewardCache
    private val launchAd = launchAds.entries[LAUNCH_SLOT] as PromotionAdLoader
    private val interstitialAd = interstitialAds.entries.valueAt(0) as PromotionAdLoader
    private var sdkReady = false

    /** The native ad sources asked in turn for list ads. */
    @JvmField
    val sources = arrayListOf(nativeAds.entries[NATIVE_SLOT] as NativeAdController)

    val adSources: ArrayList<NativeAdController>
        get() = sources

    val initializer = Initializer()
    val sdkInitializer = initializer
    var sdkInitStarted = false
    val preloadStarted = AtomicBoolean()

    private val consent
        get() = UserMessagingPlatform.getConsentInformation(application)

    /** Gathers consent, then starts the SDK; onFailure runs when consent doesn't allow ads. */
    inner class Initializer {
        fun initialize(activity: Activity, context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
            val done = {
                if (consent.canRequestAds()) {
                    MobileAds.initialize(context) { sdkReady = true }
                    onSuccess()
                } else {
                    onFailure()
                }
            }
            consent.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(),
                { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { done() } }, { done() })
        }
    }

    /** VIP users see no ads, and the app may switch them off. */
    fun isEnabled(): Boolean =
        !application.getSharedPreferences("KuxunVipApi", Context.MODE_PRIVATE).getBoolean("isVipNow", false) &&
            (application as? AbstractApplication)?.canShowAds() != false

    fun isReady(): Boolean = sdkReady && consent.canRequestAds()

    private fun canLoad() = isEnabled() && consent.canRequestAds()

    /** After the set-up: starts preloading unless told to skip it, then hands back to the screen. */
    fun onInitialized(activity: Activity, skipPreload: Boolean, callback: InitCallback) {
        if (!skipPreload && isReady() && !preloadStarted.getAndSet(true)) {
            preloadAds()
        }
        callback.onComplete()
    }

    fun preloadAds() {
        preloadAd()
        requestLaunchAd(application)
    }

    /** Loads an interstitial unless one is loaded or loading. */
    fun preloadAd() {
        if (canLoad() && !interstitialAd.loaded && !interstitialAd.isRequesting) {
            interstitialAd.loadAd(application, 0, null)
        }
    }

    fun requestLaunchAd(context: Context) {
        if (canLoad() && !launchAd.loaded && !launchAd.isRequesting) {
            launchAd.loadAd(context, LAUNCH_SLOT, null)
        }
    }

    fun isAdReady(): Boolean = interstitialAd.loaded

    fun isAdLoading(): Boolean = launchAd.isRequesting

    /** True when a launch ad is loaded and may be shown. */
    fun shouldShow(activity: Activity): Boolean = isEnabled() && launchAd.loaded

    /** Shows the loaded launch ad over the screen that was just opened. */
    fun markHomeShown(activity: Activity) {
        if (isEnabled()) {
            launchAd.show(activity, null)
        }
    }

    /** Shows the loaded interstitial; false when none could be shown. */
    fun showInterstitial(activity: Activity, scenario: String, reload: Boolean, listener: InterstitialListener?): Boolean {
        val shown = isEnabled() && interstitialAd.show(activity, listener)
        if (reload) {
            preloadAd()
        }
        return shown
    }

    fun showInterstitialAd(activity: Activity, scenario: String, reload: Boolean, onClosed: (() -> Unit)?): Boolean =
        showInterstitial(activity, scenario, reload, object : InterstitialListener {
            override fun onAdShown() {}

            override fun onAdClosed() {
                onClosed?.invoke()
            }
        })

    /** Requests a banner for the container in the given slot (the bottom banner when none is given). */
    @JvmOverloads
    fun showBannerAd(context: Context, container: ViewGroup, scenario: String = "", adId: Int = -1, callback: ViewAdCallback? = null) {
        removeBannerAd(container)
        val slotId = if (bannerAds.entries[adId] != null) adId else BANNER_SLOT
        if (!canLoad()) return
        val metrics = context.resources.displayMetrics
        val adView = AdView(context)
        adView.setAdUnitId(adsKey(context, slotId, 6320))
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (metrics.widthPixels / metrics.density).toInt()))
        (bannerAds.entries[slotId] as BannerAdController).showAd(context, slotId, container, adView, 0, 0, 0, callback ?: NO_CALLBACK)
    }

    fun showBannerAd(container: ViewGroup) = showBannerAd(container.context, container)

    fun showBanner(context: Context, container: ViewGroup) = showBannerAd(context, container)

    @JvmOverloads
    fun loadBannerAd(context: Context, container: ViewGroup, scenario: String = "", adId: Int = -1, callback: ViewAdCallback? = null) =
        showBannerAd(context, container, scenario, adId, callback)

    /** Takes the container's banner out and destroys it. */
    @JvmOverloads
    fun removeBannerAd(container: ViewGroup, adId: Int = -1) {
        for (i in 0 until bannerAds.entries.size()) {
            (bannerAds.entries.valueAt(i) as BannerAdController).remove(container)
        }
    }

    fun releaseBanner(container: ViewGroup) = removeBannerAd(container)

    fun releaseBannerAd(container: ViewGroup) = removeBannerAd(container)

    fun destroyBanner(container: ViewGroup) = removeBannerAd(container)

    /** Asks the next source for [count] native ads; on failure the one after it, until none is left. */
    fun loadAds(context: Context, sources: ListIterator<*>, slot: Int, count: Int, scenario: String, duration: Int, observer: ViewErrorCallback) {
        if (!canLoad() || !sources.hasNext()) {
            observer.onError("no native ad source")
            return
        }
        (sources.next() as NativeAdController).loadAd(context, count, scenario, duration, object : ViewErrorCallback {
            override fun onNext(item: Any?) = observer.onNext(item)

            override fun onError(msg: String) = loadAds(context, sources, slot, count, scenario, duration, observer)
        })
    }

    /** Shows a loaded native ad in the view, through the first source that can. */
    fun bindNativeAd(sources: ListIterator<*>, task: Task, viewGroup: ViewGroup) {
        while (sources.hasNext()) {
            if ((sources.next() as NativeAdController).bindAdView(task, viewGroup)) return
        }
    }

    fun onExit() = release()

    /** Drops every loaded ad. */
    fun release() {
        launchAds.clear()
        bannerAds.clear()
        interstitialAds.clear()
        nativeAds.clear()
    }

    companion object {
        private const val LAUNCH_SLOT = 500
        private const val BANNER_SLOT = 206
        private const val NATIVE_SLOT = 305

        private val NO_CALLBACK = object : ViewAdCallback {
            override fun onAdLoaded(ad: Any) {}

            override fun onAdError(errorMsg: String) {}
        }

        @JvmField
        val holder = SingletonHolder(InstanceFactory())

        @JvmStatic
        fun getInstance(application: Application): AdsHelper = DetailHelper.getAdsHelper(application)

        @JvmStatic
        fun showBanner(adsHelper: AdsHelper, application: Application, container: ViewGroup) =
            adsHelper.showBannerAd(container.context, container)
    }
}
