package ads.nativead

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.fenvaro.promotion.ads.helper.AdsLoadCallback
import com.fenvaro.promotion.ads.rule.NativeAdController
import com.fenvaro.promotion.ads.rule.ReportViewErrorRetryAction
import com.google.android.gms.ads.internal.client.zzfl
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.bk_2
import com.google.android.gms.internal.ads.bm_2
import com.google.android.gms.internal.ads.fh_2
import com.google.android.gms.internal.ads.zzbfw
import net.fenvaro.android.xmlparser.application.AbstractApplication
import app.dispatch.BrushListener
import app.task.Task
import app.media.ObjectWrapper
import app.ads.AdRequestConfig
import app.ads.AdRequestData
import app.ads.AdsLoaderBuilder
import app.ads.AdsLoaderBuilderClient
import app.ads.BackgroundListFragment
import app.ads.BeautyHost
import app.ads.CenterHideAction
import app.ads.FreeBackgroundFragment
import adlog.MosaicTouchHandler
import app.callbacks.ViewCallbackHandler
import adsbase.ColorPickerCallback
import adsbase.NativeAdsCallback
import adsdk.CameraModeAction
import adsdk.NativeAdsLoader
import callback.ViewErrorCallback
import sweet.selfie.beauty.camera.ar.R.id as ViewIds
import adoptions.FilterOptions
import kotlin.reflect.jvm.internal.impl.builtins.jvm.p_2

/**
 * Builds the native ad loader and binds a loaded ad's assets into a NativeAdView.
 */
class NativeAdProvider: NativeAdController() {

    @JvmField
    var adLoader: NativeAdsLoader? = null

    /**
     * High and medium keys differ only in sub-id. The result is empty when no key is available.
     */
    override fun getHighAdsKey(context: Context, adsId: Int): String {
        return getAdsKey(context, adsId, 6319)
    }

    override fun getMediumAdsKey(context: Context, adsId: Int): String {
        return getAdsKey(context, adsId, 6318)
    }

    /**
     * Returns false without touching the view when it is not a NativeAdView or the result is not a
     * BrushListener. Otherwise it fills each asset view that exists and registers the ad.
     */
    override fun bindAdView(baseItem: Task, adView: ViewGroup): Boolean {
        if (adView !is NativeAdView) {
            return false
        }
        val nativeAd = baseItem.result
        if (nativeAd !is BrushListener) {
            return false
        }
        // A fresh MediaView replaces whatever the container held, so rebinding the same view never
        // stacks media views. -1, -1 is MATCH_PARENT in both directions.
        val adMediaViewContent = adView.findViewById<FrameLayout>(ViewIds.ads_media_view_layout)
        if (adMediaViewContent != null) {
            val mediaView = MediaView(adView.context)
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            adMediaViewContent.removeAllViews()
            adMediaViewContent.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
            adView.mediaView = mediaView
        }
        val headlineView = adView.findViewById<TextView>(ViewIds.ads_headline_text_view)
        val bodyView = adView.findViewById<TextView>(ViewIds.ads_body_text_view)
        val callToActionView = adView.findViewById<View>(ViewIds.ads_call_to_action_button)
        val advertiserView = adView.findViewById<TextView>(ViewIds.ads_advertiser_text_view)
        val iconView = adView.findViewById<ImageView>(ViewIds.ads_app_icon_image_view)
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = callToActionView
        adView.iconView = iconView
        adView.advertiserView = advertiserView
        // Missing headline, body, icon or rating use GONE. Missing media, call to action or
        // advertiser use INVISIBLE, which keeps their space in the layout.
        val adHeadline = adView.headlineView
        if (adHeadline != null) {
            if (nativeAd.headline != null) {
                adHeadline.visibility = View.VISIBLE
                (adHeadline as TextView).text = nativeAd.headline
            } else {
                adHeadline.visibility = View.GONE
            }
        }
        val adMedia = adView.mediaView
        if (adMedia != null) {
            if (nativeAd.mediaContent != null) {
                if (adMediaViewContent != null) {
                    adMediaViewContent.visibility = View.VISIBLE
                }
                adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                adMedia.setMediaContent(nativeAd.mediaContent!!)
            } else if (adMediaViewContent != null) {
                adMediaViewContent.visibility = View.INVISIBLE
            }
        }

        val adBody = adView.bodyView
        if (adBody != null) {
            if (nativeAd.body != null) {
                adBody.visibility = View.VISIBLE
                (adBody as TextView).text = nativeAd.body
            } else {
                adBody.visibility = View.GONE
            }
        }

        val adCallToAction = adView.callToActionView
        if (adCallToAction != null) {
            if (nativeAd.callToAction != null) {
                adCallToAction.visibility = View.VISIBLE
                (adCallToAction as TextView).text = nativeAd.callToAction
            } else {
                adCallToAction.visibility = View.INVISIBLE
            }
        }
        val adAppIcon = adView.iconView
        if (adAppIcon != null) {
            // The icon is read through bm_2. An icon without a drawable is treated as absent.
            val adIcon = (nativeAd as bm_2).c
            val adIconDrawable: Drawable? = adIcon?.b
            if(adIcon == null || adIconDrawable == null){
                adAppIcon.visibility = View.GONE
            } else {
                adAppIcon.visibility = View.VISIBLE
                (adAppIcon as ImageView).setImageDrawable(adIconDrawable)
            }
        }

        // starRatingView is not assigned in this method, so this branch runs only if the view
        // already had one.
        val adStars = adView.starRatingView
        if (adStars != null) {
            if (nativeAd.starRating != null) {
                adStars.visibility = View.VISIBLE
                (adStars as RatingBar).rating = nativeAd.starRating!!.toFloat()
            } else {
                adStars.visibility = View.GONE
            }
        }

        val adAdvertiser = adView.advertiserView
        if (adAdvertiser != null) {
            if (nativeAd.advertiser != null) {
                adAdvertiser.visibility = View.VISIBLE
                (adAdvertiser as TextView).text = nativeAd.advertiser
            } else {
                adAdvertiser.visibility = View.INVISIBLE
            }
        }

        // Runs only after every present asset view is filled, and only on the success path.
        adView.setNativeAd(nativeAd)
        return true
    }

    /**
     * Stops silently when the app reports that ads cannot be shown. With no default key, the
     * empty-key hook runs and the fallback load is used. Otherwise a native load is tried, with a
     * retry action carrying the same arguments as the fallback.
     */
    override fun loadAd(context: Context, adsId: Int, scenario: String, duration: Int, loadingDialog: AdsLoadCallback?) {
        val application = context.applicationContext
        if (application is Application) {
            if (application is ColorPickerCallback) {
                if (!(application as AbstractApplication).canShowAds()) {
                    return
                }
            }
        }
        val adsKey = getDefaultAdsKey(context)
        if (TextUtils.isEmpty(adsKey)) {
            onEmptyAdsKey(context)
            loadFallbackAd(
                context,
                4628,
                null,
                adsId,
                scenario,
                duration,
                0,
                loadingDialog
            )
        } else {
            loadNativeAds(
                context,
                null,
                adsKey,
                adsId,
                scenario,
                duration,
                0,
                loadingDialog,
                ReportViewErrorRetryAction(this, context, 4628, null, scenario, duration, 0, loadingDialog)
            )
        }
    }

    override fun loadNativeAds(
        context: Context,
        view: ViewGroup?,
        adUnitId: String,
        platformId: Int,
        scenario: String,
        duration: Int,
        autoLoading: Int,
        loadingDialog: NativeAdsCallback?,
        errorRetryAction: ViewErrorCallback?
    ) {
        // Non-positive platform ids load nothing and leave adLoader unchanged.
        if(platformId <= 0){
            return
        }
        val cameraTranslations = arrayOf(0, 0)
        val options = FilterOptions(2)
        options.enabled = true
        val videoOptions = CameraModeAction(options)
        val builder = AdsLoaderBuilder(
            CenterHideAction.instance.clientFactory,
            context,
            adUnitId,
            bk_2()
        ).createClient(context, false) as AdsLoaderBuilderClient
        // Each builder step is tried on its own. A RemoteException is logged and the later steps
        // still run.
        try {
            builder.setNativeAdOptions(
                zzbfw(4, false, -1, false, duration, zzfl(videoOptions), false, 2, 0, false, 1 - 1)
            )
        } catch (e: RemoteException) {
            MosaicTouchHandler.logWarning("Failed to specify native ad options", e)
        }
        val adRetryCallback = AdRetryCallback(
            cameraTranslations,
            this,
            platformId,
            errorRetryAction
        )
        try {
            builder.setAdListener(FreeBackgroundFragment(adRetryCallback))
        } catch (e: RemoteException) {
            MosaicTouchHandler.logWarning("Failed to set AdListener.", e)
        }
        val callbackHandler = ViewCallbackHandler(loadingDialog, 13)
        try {
            builder.addNativeAdListener(fh_2(callbackHandler, 1))
        } catch (e: RemoteException) {
            MosaicTouchHandler.logWarning("Failed to add google native ad listener", e)
        }
        val loader = try {
            NativeAdsLoader(context, builder.build())
        } catch (e: RemoteException) {
            MosaicTouchHandler.logError("Failed to build AdLoader.", e)
            // Fall back to a placeholder client when building fails
            NativeAdsLoader(context, BackgroundListFragment(BeautyHost()))
        }
        // Replaces any earlier loader on every request.
        this.adLoader = loader
        val requestHolder = ObjectWrapper(29)
        val adRequest = AdRequestConfig(
            requestHolder.value as AdRequestData
        )
        // Not null, since a loader was assigned just above on either path.
        val currentLoader = this.adLoader!!
        try {
            currentLoader.client.loadAds(p_2.Q0(currentLoader.context, adRequest), platformId)
        } catch (e: RemoteException) {
            MosaicTouchHandler.logError("Failed to load ads.", e)
        }
    }

    /**
     * Uses platform 4628, the same id the fallback loads pass.
     */
    fun getDefaultAdsKey(context: Context): String{
        return getAdsKey(context, 4628, 6320)
    }

    /**
     * Empty unless the application implements ColorPickerCallback. A missing native library is
     * caught and logged, which also leaves it empty.
     */
    fun getAdsKey(context: Context, platform: Int, subId: Int): String {
        var result = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is ColorPickerCallback) {
                try {
                    result = (application as AbstractApplication).get(platform, subId)
                } catch (e: UnsatisfiedLinkError){
                    e.printStackTrace()
                }
            }
        }
        return result
    }
}
