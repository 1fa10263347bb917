/*
 * Hosts one detail fragment in a container and reports how the screen was left. onCreate sets the
 * theme before super.onCreate, reads the source tag from the extras, builds the fragment with
 * createFragment, and on recreation switches to the fragment instance the manager restored.
 * finishAfterTransition returns the fragment's current item as the result. Lifecycle callbacks
 * post EventBus events, and a saved flag lets onResume close the screen after a deferred back
 * press.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commitNow
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import app.event.DetailPausedEvent
import app.event.DetailRestartedEvent
import app.event.TitleToggleEvent
import sweet.selfie.beauty.camera.ar.R
import media.GalleryViewModelHolder
import org.greenrobot.eventbus.EventBus

abstract class BaseDetailActivity : BaseGalleryActivity() {
    /**
     * Read from "args-from-fragment"; when it is null the result is RESULT_CANCELED and finishing
     * skips the shared transition.
     */
    private var fromFragment: String? = null
    /**
     * True when onCreate received saved state; a recreated activity finishes without the shared
     * transition.
     */
    private var wasRestored = false
    /**
     * Set in onSaveInstanceState and cleared in onResume, so it is true only when state was saved
     * and not yet resumed; sent in TitleToggleEvent.
     */
    private var inBackground = false
    /**
     * Saved and restored across recreation so onResume can close the screen.
     */
    private var interstitialAdShown = false
    abstract fun createFragment(savedInstanceState: Bundle?): BaseDetailFragment
    lateinit var detailFragment: BaseDetailFragment

    open fun isDarkTheme(): Boolean {
        return DetailHelper.getThemeHelper(this).isDarkMode
    }

    abstract fun applyTheme(dark: Boolean)

    fun setStatusBar(dark: Boolean) = kotlin.jvm.internal.j_2.n(this, dark, Int.MAX_VALUE, systemBarColor, 26)
    /**
     * Subclasses call this only when savedInstanceState is null, because the manager re-adds the
     * fragment on recreation and a second add would duplicate it.
     */
    fun addDetailFragment() {
        supportFragmentManager.commitNow {
            add(R.id.select_detail_container, detailFragment)
        }
    }

    override fun finishAfterTransition() {
        // A result is sent only when both this item and fromFragment are non-null; an activity
        // opened without the tag always returns RESULT_CANCELED.
        val intent = detailFragment.currentItem
        val intent1 = Intent()
        intent1.apply {
            if (intent != null && fromFragment != null) {
                putExtra("key-result-shared", intent)
                fromFragment?.let { putExtra("args-from-fragment", it) }
                setResult(RESULT_OK, this)
            } else setResult(RESULT_CANCELED, this)
        }
        // The shared transition runs only for a tagged, non-recreated launch; otherwise pending
        // animations are set to 0 and a plain finish is used.
        if (fromFragment != null && !wasRestored) {
            super.finishAfterTransition()
        } else {
            overridePendingTransition(0, 0)
            finish()
        }
    }

    override fun onBackPressed() {
        // When the helper returns true, super.onBackPressed is left to the passed callback; when
        // it returns false it runs at once below.
        interstitialAdShown =
            DetailHelper.getAdsHelper(application).showInterstitialAd(this, "", true, {
                super.onBackPressed()
            })

        if (!interstitialAdShown) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and setContentView so the layout
        // inflates with it.
        val dark = isDarkTheme()
        applyTheme(dark)
        super.onCreate(savedInstanceState)
        GalleryViewModelHolder.getInstance(applicationContext)
        setContentView(R.layout.activity_detail)

        intent.extras?.run {
            fromFragment = getString("args-from-fragment")
        }

        // A fresh fragment is built every time; on recreation the loop below replaces it with the
        // restored instance, keeping the last BaseDetailFragment found.
        detailFragment = createFragment(intent.extras).apply {
            arguments = intent.extras
        }
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.forEach {
                if (it is BaseDetailFragment) {
                    detailFragment = it
                }
            }
        }
        kotlin.jvm.internal.j_2.n(this, dark, Int.MAX_VALUE, systemBarColor, 26)
        wasRestored = savedInstanceState != null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(TitleToggleEvent(fromFragment, inBackground))
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(DetailPausedEvent())
    }

    override fun onRestart() {
        super.onRestart()
        EventBus.getDefault().post(DetailRestartedEvent())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        interstitialAdShown = savedInstanceState.getBoolean("key-show-interstitial-ad", false)
    }

    override fun onResume() {
        super.onResume()
        inBackground = false
        // After recreation with the flag restored, or on return after the deferred back press, the
        // screen closes instead of staying open.
        if (interstitialAdShown) {
            finishAfterTransition()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("key-show-interstitial-ad", interstitialAdShown)
        inBackground = true
    }
}
