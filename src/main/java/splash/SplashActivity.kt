/*
 * Runs the launch screen and decides how and when to leave for HomeActivity. On a launch where the
 * stored "is_splash_show_again" flag reads true (its default), onCreate shows a terms panel with a
 * tappable privacy-policy link and a permission list; otherwise it shows a bottom progress bar,
 * starts a SplashTimer and, on the first window focus, calls initAds. Tapping start stores the
 * flag as false, swaps in the progress bar and starts the ads helper with a LaunchCallback, while
 * exit just finishes. proceedToHome always opens HomeActivity and finishes, picking among marking
 * home shown, showing an interstitial or neither from the helper's state. While timerEnabled is
 * set, the timer is cancelled in onPause and restarted with the shorter resume delay in onResume.
 */
package splash

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.e_2
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.faceunity.camera4.view.HomeActivity

import compat.ColorCompat
import config.AdsConfig
import spans.PolicyLinkSpan
import tasks.BrushListener
import utils.PreferencesUtils

import java.util.ArrayList
import java.util.Arrays

import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication

import sweet.selfie.beauty.camera.ar.R

abstract class SplashActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * Applied on every focus gain so that both system bars stay hidden in sticky immersive
         * mode, with content laid out behind them.
         */
        private const val DEFAULT_FLAGS = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)


        /**
         * With isRequest false the answer is only shouldShow; with true it is also yes when an ad
         * is already ready, and isAdReady is asked first, so shouldShow is skipped whenever it
         * returns true.
         */
        @JvmStatic
        fun canShowAd(c: SplashActivity, isRequest: Boolean): Boolean {
            return if (!isRequest) {
                DetailHelper.getAdsHelper(c.application).shouldShow(c)
            } else {
                DetailHelper.getAdsHelper(c.application).isAdReady() || DetailHelper.getAdsHelper(c.application).shouldShow(c)
            }
        }

        /**
         * Each of the three branches opens home and finishes. The shouldShow branch marks home
         * shown after starting it. The ready-ad branch asks for an interstitial after finish, with
         * an empty name and true as arguments.
         */
        @JvmStatic
        fun proceedToHome(act: SplashActivity) {
            if (DetailHelper.getAdsHelper(act.application).shouldShow(act)) {
                act.openHome()
                if (DetailHelper.getAdsHelper(act.application).shouldShow(act)) {
                }
                DetailHelper.getAdsHelper(act.application).markHomeShown(act)
                act.finish()
            } else {
                if (DetailHelper.getAdsHelper(act.application).isAdReady()) {
                    act.openHome()
                    act.finish()
                    if (DetailHelper.getAdsHelper(act.application).showInterstitial(act, "", true, null)) {
                    }
                } else {
                    act.openHome()
                    act.finish()
                }
            }
        }
    }

    /**
     * Null before the first start and after onPause; onResume uses null as its signal to start a
     * new one.
     */
    var timer: SplashTimer? = null
    /**
     * Set only on the path without the privacy panel, so pause and resume handling stays off on
     * the panel path.
     */
    var timerEnabled = false
    /**
     * Keeps initAds to a single call, however often the window regains focus.
     */
    var promoStarted = false
    /**
     * Both delays are in milliseconds, and onCreate overwrites them with 5000 and 3000 before any
     * timer starts.
     */
    var splashDelay = 5000L
    var resumeDelay = 200L
    /**
     * True means the terms panel is showing; the ads path then waits for the start button instead
     * of window focus.
     */
    var showPrivacy = false
    var adsReady = false

    lateinit var containerLayout: RelativeLayout
    lateinit var termsScrollView: ScrollView
    lateinit var termsContentView: TextView
    lateinit var startButton: Button
    lateinit var exitButton: Button

    /**
     * Nothing past initialize runs when the helper is not enabled, which leaves the timer as the
     * only way to reach home.
     */
    fun initAds() {
        DetailHelper.getAdsHelper(application).apply {
            initializer.initialize(this@SplashActivity, e_2.g(this.application), {}, {})
            if (isEnabled()) {
                preloadAd()
                adsReady = true
                // A launch ad is requested only when none is ready or loading, so a repeated call
                // does not start a second load.
                if (!DetailHelper.getAdsHelper(this@SplashActivity.application).isAdReady() && !DetailHelper.getAdsHelper(this@SplashActivity.application).isAdLoading()) {
                    DetailHelper.getAdsHelper(this@SplashActivity.application).requestLaunchAd(this@SplashActivity)
                }
                // Usually the ad is still loading at this point, so finishLaunch does nothing and
                // the timer decides later.
                finishLaunch()
            }
        }
    }

    // Leaves for home at once when an ad can already be shown; otherwise the timer does it.
    fun finishLaunch() {
        if (canShowAd(this, true)) {
            timer?.cancel()
            proceedToHome(this)
        }
    }

    /**
     * Passing 0 and 0 removes the transition animation. This does not finish the splash screen, so
     * each caller calls finish itself.
     */
    fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * setContentView replaces the whole content view, so on the start-button path the terms layout
     * is replaced by this bar, not stacked under it.
     */
    fun showLoadingBar() {
        val pb = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        pb.indeterminateTintList =
            ColorStateList.valueOf(ColorCompat.getColor(this, R.color.promotion_launch_loading_tint_color))
        pb.isIndeterminate = true
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.promotion_loading_progress_bar_height)
        )
        lp.gravity = Gravity.BOTTOM
        lp.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom)
        val marginStart =
            resources.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal)
        lp.marginStart = marginStart
        lp.marginEnd = marginStart
        setContentView(pb, lp)
    }

    /**
     * An existing timer is not cancelled here, which is why onPause cancels it and sets it to null
     * before onResume starts a new one.
     */
    fun startTimer(duration: Long) {
        timer = SplashTimer(this, duration)
            .also { it.start() }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code 0x1111 together with RESULT_OK leads home; every other result is
        // ignored.
        if (requestCode == 0x1111 && resultCode == RESULT_OK) {
            openHome()
            finish()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.start_button) {
            // Disabled right away so that a second tap cannot start another ads initialization.
            v.isClickable = false
            // The boxed type of the value selects the editor method used to store it
            val value: Any = false
            // Worked case: false boxes to java.lang.Boolean, whose simpleName is "Boolean", so
            // only putBoolean runs and it writes false under the key name onCreate reads.
            val simpleName = value.javaClass.simpleName
            val editor = getSharedPreferences("music_share_date", MODE_PRIVATE).edit()
            when (simpleName) {
                "String" -> editor.putString("is_splash_show_again", value as String)
                "Integer" -> editor.putInt("is_splash_show_again", value as Int)
                "Boolean" -> editor.putBoolean("is_splash_show_again", false)
                "Float" -> editor.putFloat("is_splash_show_again", value as Float)
                "Long" -> editor.putLong("is_splash_show_again", value as Long)
            }
            // apply writes in the background, so the call returns before the value reaches
            // storage.
            editor.apply()
            containerLayout.visibility = View.GONE
            showLoadingBar()
            val adsHelper = DetailHelper.getAdsHelper(application)
            val callback = LaunchCallback(this)
            var skipInit = false
            val app = adsHelper.application
            if (app is AdsConfig) {
                skipInit = false
            }
            // The first lambda hands off to onInitialized with the callback, and the second calls
            // onComplete on the callback directly, so both lambdas end at LaunchCallback.
            adsHelper.initializer.initialize(this, e_2.g(app), {
                adsHelper.onInitialized(this, skipInit, callback)
            }, {
                callback.onComplete()
            })
        } else if (v.id == R.id.exit_button) {
            // The activity finishes first and the ads helper is told about the exit afterwards.
            finish()
            DetailHelper.getAdsHelper(application).onExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdkInt = Build.VERSION.SDK_INT
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // The layout flags let content draw behind the navigation bar, which is made transparent
        // below.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        if (sdkInt >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // On Android P and later the cutout mode is set on a copy of the attributes, and the
            // copy is written back so that the window applies it.
            BrushListener.applyCutoutMode(lp)
            window.attributes = lp
        }
        val application = application

        if (application is AbstractApplication) {
        }
        if (application is AdsConfig) {
            splashDelay = splashDelay
        }
        // These fixed values replace whatever was assigned above, so the initial delay is 5000 ms
        // and the resume delay 3000 ms.
        splashDelay = 5000
        resumeDelay = 3000
        // The default is true, so the panel shows until the start button has stored false.
        showPrivacy = PreferencesUtils.get(this, "is_splash_show_again", true) as Boolean
        if (showPrivacy) {
            setContentView(R.layout.activity_launcher)
            containerLayout = findViewById(R.id.container_layout)
            termsScrollView = findViewById(R.id.term_of_service_scroll_view)
            termsContentView = findViewById(R.id.term_of_service_content_text_view)
            startButton = findViewById(R.id.start_button)
            exitButton = findViewById(R.id.exit_button)
            val view = termsContentView
            val context = view.context
            val builder = SpannableStringBuilder()
            val policyTitle = context.getString(R.string.fenvaro_setting_privacypolicy_title)
            val termsText = String.format(
                context.getString(R.string.promotion_term_of_service_privacy_policy),
                policyTitle
            )
            // Precondition: the formatted text must contain the title, because indexOf returns -1
            // otherwise and the spans would get a negative start. Worked case: a 14-character
            // title found at index 20 gives the range 20 to 34.
            val start = termsText.indexOf(policyTitle)
            val end = policyTitle.length + start
            builder.append(termsText)
            // The link, the color and the underline all cover the same range, and the link is
            // clickable only because a LinkMovementMethod is set below.
            builder.setSpan(
                PolicyLinkSpan({ PrivacyActivity.start(this) }, view),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(ColorCompat.getColor(context, R.color.splashPrivacyTextColor)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val permissions = ArrayList<CharSequence>(
                Arrays.asList(*context.resources.getTextArray(R.array.promotion_terms_of_service_permissions))
            )
            if (permissions.isNotEmpty()) {
                builder.append("\n\n")
                val titleStart = builder.length
                builder.append(context.getString(R.string.promotion_term_of_service_permission))
                // Only the heading is bolded, from titleStart up to the builder length just after
                // it is appended.
                builder.setSpan(StyleSpan(Typeface.BOLD), titleStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append("\n\n")
                // Worked case with three items: "1. a", blank line, "2. b", blank line, "3. c",
                // with no separator after the last item; a single item is appended without a
                // number.
                for (i in permissions.indices) {
                    // Numbering is only shown when there is more than one permission
                    if (permissions.size > 1) {
                        builder.append((i + 1).toString()).append(". ")
                    }
                    builder.append(permissions[i])
                    if (i != permissions.size - 1) {
                        builder.append("\n\n")
                    }
                }
            }
            view.text = builder
            view.movementMethod = LinkMovementMethod.getInstance()
            // Posted so that the scroll runs after layout, when the content height is known and
            // the panel opens at its top.
            termsScrollView.post { termsScrollView.fullScroll(View.FOCUS_UP) }
            startButton.setOnClickListener(this)
            exitButton.setOnClickListener(this)
            // The slide-in animation plays only when the container was not already visible.
            if (containerLayout.visibility != View.VISIBLE) {
                containerLayout.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(this, R.anim.anim_translate)
                containerLayout.startAnimation(anim)
            }
        } else {
            showLoadingBar()
            startTimer(splashDelay)
            // This turns on the pause and resume handling, but only on this path.
            timerEnabled = true
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled here whether or not timerEnabled is set, so it cannot run after
        // the activity is destroyed.
        timer?.cancel()
    }

    final override fun onPause() {
        super.onPause()
        // The reference is cleared after cancelling so that onResume knows to start a new timer.
        if (timerEnabled && timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    final override fun onResume() {
        super.onResume()
        // The first onResume after onCreate finds the timer from onCreate and starts nothing;
        // after a pause a new timer runs for resumeDelay, 3000 ms, not the full splash delay.
        if (timerEnabled && timer == null) {
            startTimer(resumeDelay)
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility = DEFAULT_FLAGS
        }
        // On the privacy path the ads are started from the start button instead, so focus changes
        // do nothing there.
        if (!showPrivacy) {
            if (!promoStarted) {
                initAds()
                promoStarted = true
            }
        }
    }

}
