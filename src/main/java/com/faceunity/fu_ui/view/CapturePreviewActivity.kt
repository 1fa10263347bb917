/*
 * A full-screen, edge-to-edge activity that previews a captured photo or video by hosting a
 * PreviewDetailFragment built from intent extras. onCreate sets the window style, calls initialize
 * (which runs super.onCreate and wires a ComponentHolder to the view model creation extras), then
 * validates the extras and either shows a toast and finishes, or adds the fragment. Status and
 * navigation bar icon colors come from the PreviewScaffold's translucency flags. The
 * ComponentManager is created lazily under a lock and shared by generatedComponent and initialize,
 * and the holder's extras are cleared in onDestroy.
 */
package com.faceunity.fu_ui.view

import androidx.activity.SystemBarStyle
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.e1_2
import sweet.selfie.beauty.camera.ar.R
import com.faceunity.fu_ui.view.viewmodels.CapturePreviewViewModel
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import managers.ComponentHolder
import managers.ComponentManager

class CapturePreviewActivity : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * Volatile so the double-checked creation in getComponent sees a fully published
     * ComponentManager from any thread.
     */
    @Volatile
    private var component: ComponentManager? = null
    /**
     * Gets the default view model creation extras in initialize and has them set back to null in
     * onDestroy.
     */
    private var previewCallback: ComponentHolder? = null
    private val lock = Any()
    private var injected = false
    private val viewModel: CapturePreviewViewModel by viewModels()

    private var originalBrightness: Float = -1f

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
            }
        }
    }

    /**
     * Double-checked locking: the unlocked null check avoids taking the lock after the first call,
     * and the second check inside the lock stops two threads from each creating a manager.
     */
    private fun getComponent(): ComponentManager {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ComponentManager(this)
                }
            }
        }
        return component!!
    }

    /**
     * Runs super.onCreate here, so it must be called exactly once from onCreate and before
     * setContentView or any fragment transaction.
     */
    private fun initialize(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The holder is only set up when the application object is itself a
        // GeneratedComponentManager; otherwise previewCallback stays null and onDestroy skips
        // clearing it.
        if (application is GeneratedComponentManager<*>) {
            previewCallback = getComponent().getHolder()
            // Existing extras are kept, so the defaults are only filled in when none are set.
            if (previewCallback!!.extras == null) {
                previewCallback!!.extras = defaultViewModelCreationExtras
            }
        }

    }

    override fun generatedComponent() = getComponent().generatedComponent()

    /**
     * Passing 0 for both animations removes the exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 透明启动窗口
        enableEdgeToEdge(SystemBarStyle.auto(DEFAULT_VALUE, DEFAULT_VALUE))
        // Must run after enableEdgeToEdge and before any view or fragment work, because it is the
        // only place super.onCreate is called.
        initialize(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        val rootView =
            layoutInflater.inflate(R.layout.activity_capture_preview, null, false)
                ?: throw NullPointerException("rootView")
        setContentView(rootView as FrameLayout)

        // Stores the brightness the window had on creation, where -1 means no override.
        originalBrightness = window.attributes.screenBrightness

        // Reads the media and layout to preview from the launching intent.
        intent?.let {
            val previewType = it.getIntExtra("key_preview_type", -1)
            val uri: Uri? = IntentCompat.getParcelableExtra(it, "key_media_uri", Uri::class.java)
            val filePath: String? = it.getStringExtra("key_media_file_path")
            val previewScaffold: PreviewScaffold? =
                IntentCompat.getParcelableExtra(it, "key_scaffold", PreviewScaffold::class.java)

            // Only preview types 1 and 2 pass, and both the URI and scaffold are required; a
            // missing file path is allowed and is passed on as null.
            if (previewType !in arrayOf(
                    1,
                    2
                ) || uri == null || previewScaffold == null
            ) {
                Toast.makeText(
                    this,
                    "Somethings wrong! ╮(╯▽╰)╭",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            } else if (savedInstanceState == null) {
                // After a recreation the restored fragment is kept rather than a second one added.
                // allowStateLoss keeps the commit from throwing if the state has already been
                // saved.
                supportFragmentManager.commit(allowStateLoss = true) {
                    add(
                        R.id.fl_fragment_container_capture_preview,
                        PreviewDetailFragment(
                            previewType,
                            uri,
                            filePath,
                            previewScaffold
                        )
                    )
                }
            }

            // Runs even on the failure branch, as long as the scaffold was read. A translucent bar
            // gets light (white) icons and an opaque bar gets dark icons; for example
            // isStatusBarTranslucent = true sets isAppearanceLightStatusBars to false.
            previewScaffold?.let { scaffold ->
                window.run {
                    WindowCompat.getInsetsController(this, decorView).run {
                        isAppearanceLightStatusBars = !scaffold.isStatusBarTranslucent
                        isAppearanceLightNavigationBars = !scaffold.isNaviBarTranslucent
                    }
                }
            }
        }

        // observe runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.observe()
        }
    }

    /**
     * Dropping the extras reference keeps the holder from retaining this activity's creation
     * extras after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        previewCallback?.let {
            it.extras = null
        }
    }

    /**
     * -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, so leaving the screen returns
     * brightness to the system setting.
     */
    override fun onPause() {
        super.onPause()
        window.attributes = window.attributes.apply {
            screenBrightness = -1f
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = e1_2.x(this, super.defaultViewModelProviderFactory)

    companion object {
        // Color value 0 is fully transparent ARGB, used as both the light and dark scrim in
        // SystemBarStyle.auto.
        const val DEFAULT_VALUE = 0
    }
}
