/*
 * Hosts the home screen in a navigation fragment container and keeps the window immersive,
 * reapplying that on focus and on window-attribute changes while resumed. onCreate first runs
 * component injection, which also calls the superclass onCreate. It then does session setup held
 * in f3_2 fields: the preferences, the rate-dialog counter and a country-specific app list path.
 * Last, it launches a VIP refresh. Ads start on the first window focus, the rate dialog may appear
 * on later resumes, and onDestroy saves counters, resets the shared f3_2 flags and releases the
 * loaded AI types.
 */
package com.faceunity.camera4.view

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.l_2
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.l1_2
import com.bumptech.glide.e_2
import com.fenvaro.lib.photos.stickershop.activity.StickerShowActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.promotion.ads.helper.InitCompleteAction
import com.fenvaro.promotion.ads.helper.ListenerAction
import com.faceunity.camera4.hilt.VipManager
import com.faceunity.fu_ui.view.SplitCompatActivity
import androidx.core.view.WindowCompat
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.j3_2
import fenvaro.iab.lib.vip.RefreshVipLambda
import fenvaro.iab.lib.vip.VipCoroutines
import adconfig.AdsConfigProvider
import face.types.AiType
import billing.InAppBillingAndAdsManager
import dagger.hilt.internal.GeneratedComponentManager
import errors.RateParamsException
import app.beauty.ResourceLoader
import androidx.core.view.WindowInsetsControllerCompat
import listeners.AdsInitCallback
import app.sticker.ui.StickerSelectListener
import managers.ComponentHolder
import managers.ComponentManager
import app.download.model.TrashEntry
import androidx.core.content.ContextCompat
import stickers.ContextListenerOwner
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog
import sweet.selfie.beauty.camera.ar.R

class HomeActivity : SplitCompatActivity(), StickerSelectListener, ContextListenerOwner, GeneratedComponentManager<Any>, source.ItemSource {
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager
    lateinit var insetsController: WindowInsetsControllerCompat
    /**
     * Only true between onResume and onPause; onWindowAttributesChanged reapplies immersive mode
     * only while it is set.
     */
    var resumed = false
    /**
     * Recorded on each pause so that a resume after a denied camera permission prompt does not
     * show the rate dialog.
     */
    var cameraPermissionDenied = false

    init {
        // Registered in the initializer so the listener is in place before super.onCreate
        // dispatches context-available callbacks.
        addOnContextAvailableListener(l_2(this, 2))
    }

    /**
     * Stays true until the window first gains focus. Until then onResume skips the rate dialog,
     * and that first focus starts ads instead of reapplying immersive mode.
     */
    var firstFocus = true
    val faceAiManager: ResourceLoader = ResourceLoader.Companion.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: it calls the superclass onCreate and prepares the component holder
        // before any view work.
        injectComponent(savedInstanceState)
        // Lets content draw behind the system bars; the controller then hides them, and a swipe
        // reveals them only transiently.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(7)

        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        // The container is looked up by hand so a missing ID fails at once with the resource name
        // in the message.
        val navHostFragment = j_2.g(R.id.nav_host_fragment, view) as FragmentContainerView?
        if (navHostFragment == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = j3_2(11, view as FrameLayout, navHostFragment)
        val rootLayout = when (11) {
            11 -> binding.b as FrameLayout
            else -> binding.b as FrameLayout
        }
        setContentView(rootLayout)

        // f3_2.t_3 guards this setup so it runs once until onDestroy clears it. Each run adds one
        // to rate_dialog_showed_count, e.g. 0 becomes 1, and onResume later checks whether that
        // count is odd.
        if (!f3_2.t_3) {
            f3_2.z = PreferenceManager.getDefaultSharedPreferences(this)
            f3_2.n = 0
            f3_2.z
                .edit()
                .putLong(
                    "rate_dialog_showed_count",
                    f3_2.z.getLong("rate_dialog_showed_count", 0L) + 1L
                )
                .apply()
            if (h4_2.M(this)) {
                val euCountries: List<String> = ArrayList(listOf(*resources.getStringArray(R.array.eu_country)))
                val code = Locale.getDefault().country
                val targetCountries: List<String> =
                    ArrayList(listOf(*resources.getStringArray(R.array.target_country)))
                // Example: a default locale country of DE gives de if the target list holds de,
                // else eu if the EU list holds DE, else an empty string.
                val countryCode = when {
                    targetCountries.contains(code.lowercase(Locale.getDefault())) -> code.lowercase(Locale.getDefault())
                    euCountries.contains(code.uppercase(Locale.getDefault())) -> "eu"
                    else -> ""
                }
                f3_2.r = countryCode
                // The list path becomes V3/de/PhotoAppList.xml or V3/eu/PhotoAppList.xml, or
                // V3/PhotoAppList.xml when no country matched.
                if (!TextUtils.isEmpty(countryCode)) {
                    f3_2.r = "/" + f3_2.r
                    f3_2.o = "V3" + f3_2.r + "/PhotoAppList.xml"
                } else {
                    f3_2.r = ""
                    f3_2.o = "V3/PhotoAppList.xml"
                }
                f3_2.p = this.filesDir.toString() + "/icon/"
                f3_2.q = this.filesDir.toString() + "/flashimg/"
                // Both directories under filesDir are created only when they do not exist yet.
                var file = File(f3_2.p)
                if (!file.exists()) {
                    file.mkdirs()
                }
                file = File(f3_2.q)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Restores the counters that onDestroy writes back.
                f3_2.v = f3_2.z.getInt("start_dialog_times", 0)
                f3_2.w = f3_2.z.getInt("PLAY_ICON_INDEX", 0)
                f3_2.B = f3_2.z.getInt("exit_dialog_showed_count", 0)
            }
            f3_2.t_3 = true
        }
        f3_2.y(this, this)
        val vipManager = (inAppBillingAndAdsManager as VipManager).vipApi
        // The refresh runs in VipCoroutines.scope rather than in a scope tied to this activity.
        VipCoroutines.scope.launch(block = RefreshVipLambda(vipManager))
    }

    override fun onDestroy() {
        // Calls the superclass onDestroy and clears the holder's view model extras before the
        // shared state below is saved and reset.
        releaseComponent()
        val app = application
        f3_2.s = false
        val prefs = f3_2.z
        if (prefs != null) {
            val editor = prefs.edit()
            // Saves the exit count plus one, e.g. 2 is stored as 3, before B is zeroed below; the
            // next setup in onCreate reads it back.
            editor.putInt("exit_dialog_showed_count", f3_2.B + 1)
            editor.putInt("PLAY_ICON_INDEX", f3_2.w)
            editor.apply()
        }
        // Clearing these flags lets the next onCreate rerun setup, the next first focus start ads
        // again and the rate dialog show again.
        f3_2.t_3 = false
        f3_2.u = false
        f3_2.D = false
        f3_2.C = false
        f3_2.x = null
        f3_2.y = null
        f3_2.A = null
        f3_2.B = 0
        DetailHelper.getAdsHelper(app).release()
        // AI types are kept across configuration changes such as rotation and released only when
        // the activity is really finishing.
        if (!isChangingConfigurations) {
            faceAiManager.release(AiType.FUAITYPE_FACEPROCESSOR)
            faceAiManager.release(AiType.FUAITYPE_HANDGESTURE)
            faceAiManager.release(AiType.FUAITYPE_HUMAN_PROCESSOR)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Checked at pause so that the following onResume, for example after a permission prompt,
        // sees the result.
        cameraPermissionDenied = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        // 如果在权限均用并且没有被拒绝的情况下，再显示应用评价
        if (!firstFocus && !cameraPermissionDenied) {
            // Loads the preferences here if no earlier setup has stored them.
            if (f3_2.z == null) {
                f3_2.z = PreferenceManager.getDefaultSharedPreferences(this)
            }
            val prefs = f3_2.z
            // 如果还没有评论过，没有显示RateDialog，RateDialog显示次数为奇数次的时候
            if (
                (
                    prefs == null
                        || !prefs.getBoolean("APP_RATE", false)
                    )
                && !f3_2.D
                && f3_2.z.getLong("rate_dialog_showed_count", 0L) % 2L != 0L
            ) {
                // Reached only when the app is not yet rated, the dialog has not shown this
                // session and the count is odd. Example: counts 1 or 3 show it, while 2 skips it.
                val app = application
                val ratePackageName: String
                val rateEmail: String
                // An AbstractApplication must return a non-null package name and a non-empty
                // email, else RateParamsException is thrown; other applications pass empty
                // strings.
                if (app is AbstractApplication) {
                    val rateParams = app.rateParams()
                    if (rateParams.first != null && !TextUtils.isEmpty(rateParams.second as CharSequence?)) {
                        ratePackageName = rateParams.first as String
                        rateEmail = rateParams.second as String
                    } else {
                        throw RateParamsException("AbstractApplication.rateParams()\u4e0d\u80fd\u8fd4\u56de\u7a7a\u3002\u8fd4\u56de<\u5305\u540d,\u90ae\u7bb1>\u6216<\"\",\u90ae\u7bb1>\u3002")
                    }
                } else {
                    ratePackageName = ""
                    rateEmail = ""
                }
                // Set before showing so later resumes in this session skip the dialog; onDestroy
                // clears it.
                f3_2.D = true
                RateDialog.show(supportFragmentManager, rateEmail, ratePackageName)
            }
        }
    }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        super.onWindowAttributesChanged(params)
        // Attribute changes while paused, or before the first resume, leave the system bars as
        // they are.
        if (this.resumed && params != null) {
            // 确保沉浸式状态栏和导航栏
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(7)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (firstFocus) {
                firstFocus = false

                val lifecycleHelper = l1_2()
                // 没加载过广告的情况下，加载广告
                if (!f3_2.C) {
                    // Set before the work so this block runs at most once until onDestroy clears
                    // the flag.
                    f3_2.C = true
                    val adsHelper = DetailHelper.getAdsHelper(application)
                    val callback = AdsInitCallback(this, lifecycleHelper)
                    val consentFlag = Ref.BooleanRef()
                    val app = adsHelper.application
                    if (app is AdsConfigProvider) {
                        consentFlag.element = false
                    }
                    // sdkInitStarted keeps the shared helper from starting SDK initialization
                    // twice; InitCompleteAction receives the callback for when it finishes.
                    if (!adsHelper.sdkInitStarted) {
                        adsHelper.sdkInitStarted = true
                        val initParams = e_2.g(app)
                        val onInit = InitCompleteAction(consentFlag, adsHelper, this, callback)
                        val onListener = ListenerAction(callback, 1)
                        adsHelper.sdkInitializer.initialize(this, initParams, onInit, onListener)
                    }
                    // getAndSet lets only one caller start the preload; callback.onComplete runs
                    // right away only in this already-ready case.
                    if (adsHelper.isReady() && !adsHelper.preloadStarted.getAndSet(true)) {
                        adsHelper.preloadAds()
                        callback.onComplete()
                    }
                }
            } else {
                // Every focus gain after the first reapplies immersive mode.
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                insetsController.hide(7)
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = e1_2.x(this, super.defaultViewModelProviderFactory)

    override fun onStickerListUpdated(stickerListInfos: ArrayList<*>) {
        // Hands the new list to f3_2, then rebuilds the options menu so it matches the update.
        f3_2.a(stickerListInfos)
        invalidateOptionsMenu()
        f3_2.b(this)
    }

    /**
     * 点击贴纸组回调
     *
     * @param stickerGroupInfo 选中的贴纸组信息
     */
    override fun onItemSelected(stickerGroupInfo: TrashEntry) {
        val intent = Intent(this, StickerShowActivity::class.java)
        // Passes the selected group's fileName under the key-group-name extra.
        intent.putExtra("key-group-name", stickerGroupInfo.fileName)
        startActivity(intent)
    }

    /**
     * The volatile field plus the lock give double-checked creation, so concurrent callers share
     * one ComponentManager.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val lock = Any()
    var componentHolder: ComponentHolder? = null

    var created = false

    /**
     * Creates the manager lazily if injectComponent has not, then delegates to it.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = ComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    fun injectComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = this.application

        // The manager and holder are set up only when the application is itself a
        // GeneratedComponentManager; otherwise componentHolder stays null and releaseComponent
        // clears nothing.
        if (app is GeneratedComponentManager<*>) {
            if (this.componentManager == null) {
                synchronized(this.lock) {
                    if (this.componentManager == null) {
                        this.componentManager = ComponentManager(this)
                    }
                }
            }

            val holder = componentManager!!.getHolder()
            componentHolder = holder
            // A value already present is kept; only a null one is filled with this activity's
            // creation extras.
            if (holder.extras == null) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    fun releaseComponent() {
        super.onDestroy()
        componentHolder?.extras = null
    }
}
