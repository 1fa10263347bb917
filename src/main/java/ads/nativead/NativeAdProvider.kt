/*
 * Loads Google native ads and binds them into a NativeAdView. loadAd returns early when the
 * AbstractApplication refuses ads, then resolves a key through getDefaultAdsKey. An empty key goes
 * to onEmptyAdsKey and the inherited loadAd overload; otherwise loadNativeAds builds an AdLoader
 * whose listener is an AdRetryCallback carrying a ReportViewErrorRetryAction. Each loaded ad
 * reaches the caller's ViewErrorCallback wrapped in a NativeAdHolder. bindAdView later takes a
 * Task whose result is that ad, sets each asset on its child view or hides the view, and registers
 * the ad last.
 */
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
import adholder.NativeAdHolder
import app.callback.ViewErrorCallback
import app.task.Task
import com.fenvaro.promotion.ads.rule.NativeAdController
import com.fenvaro.promotion.ads.rule.ReportViewErrorRetryAction
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd as BrushListener
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import net.fenvaro.android.xmlparser.application.AbstractApplication
import sweet.selfie.beauty.camera.ar.R.id as ViewIds

/**
 * Provides the key lookups, native ad loading and binding for NativeAdController; all keys are
 * read from the AbstractApplication through getAdsKey.
 */
open class NativeAdProvider: NativeAdController() {

    /**
     * Keeps the loader from the latest loadNativeAds call; each call replaces it.
     */
    @JvmField
    var adLoader: AdLoader? = null

    /**
     * Resolves the key for adsId with sub-id 6319; the result is empty when getAdsKey cannot read
     * one.
     */
    override fun getHighAdsKey(context: Context, adsId: Int): String {
        return getAdsKey(context, adsId, 6319)
    }

    override fun getMediumAdsKey(context: Context, adsId: Int): String {
        return getAdsKey(context, adsId, 6318)
    }

    /**
     * Returns false and leaves the view untouched unless adView is a NativeAdView and the task
     * result is a native ad (BrushListener); otherwise it returns true after binding.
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
        // stacks media views.
        val adMediaViewContent = adView.findViewById<FrameLayout>(ViewIds.ads_media_view_layout)
        if (adMediaViewContent != null) {
            val mediaView = MediaView(adView.context)
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            adMediaViewContent.removeAllViews()
            adMediaViewContent.addView(mediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Whenever the media frame exists, the media branch below works on this new MediaView;
            // without the frame, adView.mediaView keeps its earlier value.
            adView.mediaView = mediaView
        }
        // findViewById gives null for ids the layout lacks, and assigning null makes the matching
        // asset branch below skip that asset.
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
                // With no media content the frame is made INVISIBLE rather than GONE, so the card
                // keeps its media area.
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
            // Call-to-action and advertiser hide as INVISIBLE and keep their space, while
            // headline, body, icon and stars use GONE and collapse.
            if (nativeAd.callToAction != null) {
                adCallToAction.visibility = View.VISIBLE
                (adCallToAction as TextView).text = nativeAd.callToAction
            } else {
                adCallToAction.visibility = View.INVISIBLE
            }
        }
        val adAppIcon = adView.iconView
        if (adAppIcon != null) {
            // An icon without a drawable is treated as absent.
            val adIcon = nativeAd.icon
            val adIconDrawable: Drawable? = adIcon?.drawable
            if(adIcon == null || adIconDrawable == null){
                adAppIcon.visibility = View.GONE
            } else {
                adAppIcon.visibility = View.VISIBLE
                (adAppIcon as ImageView).setImageDrawable(adIconDrawable)
            }
        }

        // starRatingView is not assigned above, so stars are filled only if the view already had a
        // rating view set.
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

        // Called after every asset view is registered, so the ad is bound to the final set of
        // views.
        adView.setNativeAd(nativeAd)
        return true
    }

    /**
     * Only an AbstractApplication can block loading via canShowAds; any other application context
     * goes on to load.
     */
    override fun loadAd(context: Context, adsId: Int, scenario: String, duration: Int, loadingDialog: ViewErrorCallback?) {
        val application = context.applicationContext
        if (application is Application) {
            if (application is AbstractApplication) {
                if (!application.canShowAds()) {
                    return
                }
            }
        }
        val adsKey = getDefaultAdsKey(context)
        if (TextUtils.isEmpty(adsKey)) {
            // With no key, platform 4628 goes to the inherited loadAd overload, with adsId passed
            // after the null argument.
            onEmptyAdsKey(context)
            loadAd(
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
            // The retry action gets platform 4628, the same scenario, duration and callback, and
            // autoLoading 0; AdRetryCallback receives it as errorRetryAction.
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
        loadingDialog: ViewErrorCallback?,
        errorRetryAction: ((String, Int) -> Unit)?
    ) {
        // A platformId of 0 or below loads nothing, and the callback is never called.
        if(platformId <= 0){
            return
        }
        // A two-element array starting at zeros, passed to AdRetryCallback with platformId and the
        // retry action.
        val cameraTranslations = arrayOf(0, 0)
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val builder = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(duration).build())
        builder.withAdListener(AdRetryCallback(cameraTranslations, this, platformId, errorRetryAction))
        // Each delivered ad is wrapped and passed to onNext; with a null callback the ad is
        // dropped.
        builder.forNativeAd { loadingDialog?.onNext(NativeAdHolder(it)) }
        val loader = builder.build()
        this.adLoader = loader
        // platformId is passed as the maximum number of ads to request, e.g. 3 asks for up to
        // three.
        loader.loadAds(AdRequest.Builder().build(), platformId)
    }

    /**
     * Default key for platform 4628 with sub-id 6320, used by loadAd to choose between the two
     * load paths.
     */
    fun getDefaultAdsKey(context: Context): String{
        return getAdsKey(context, 4628, 6320)
    }

    /**
     * Returns "" unless the application context is an AbstractApplication; an UnsatisfiedLinkError
     * from get is printed and also yields "".
     */
    fun getAdsKey(context: Context, platform: Int, subId: Int): String {
        var result = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AbstractApplication) {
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
