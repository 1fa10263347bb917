/*
 * Opens a photo or video for makeup editing from intent extras: a content Uri, a MediaType name
 * and an optional UserIntent. onCreate sets up edge-to-edge drawing with light system bar icons
 * and inflates the layout. After the first layout, it publishes the root view's size to the shared
 * view model. Images are decoded on an IO coroutine and added to the root view on the main thread,
 * while videos are handed to a VideoEditorFragment in fcv_content. A missing Uri or type shows a
 * toast and closes the screen.
 */
package com.fenvaro.camera.makeup.cam.editor

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.fenvaro.camera.makeup.cam.R
import com.fenvaro.camera.makeup.cam.databinding.ActivityMakeupEditorBinding
import com.fenvaro.camera.makeup.commonui.data.UserIntent
import com.fenvaro.camera.makeup.commonui.viewmodel.MakeupCompViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MakeupEditorActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel by viewModels<MakeupCompViewModel>()

    private lateinit var viewBinding: ActivityMakeupEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // auto(0, 0) gives the navigation bar transparent scrims in both light and dark mode.
        enableEdgeToEdge(
            navigationBarStyle = androidx.activity.SystemBarStyle.auto(0, 0)
        )
        super.onCreate(savedInstanceState)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // False means the bars are treated as dark, so their icons are drawn light.
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false

        // The listener returns the insets as received and adds no padding itself.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            insets
        }

        viewBinding = ActivityMakeupEditorBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Publish the preview size once the root view has been laid out
        viewBinding.root.doOnLayout { view ->
            val width = view.width
            val height = view.height
            // For a root laid out at 1080 by 2340 pixels, previewViewSize becomes Pair(1080,
            // 2340).
            viewModel.previewViewSize.update { Pair(width, height) }
        }

        val arguments = Triple(
            intent?.let {
                IntentCompat.getParcelableExtra(it, "edit_media_uri", Uri::class.java)
            },
            intent?.getStringExtra("edit_media_type")?.let {
                // Enum valueOf throws IllegalArgumentException when the extra is not exactly the
                // name of a MediaType constant.
                MediaType.valueOf(it)
            },
            intent?.let {
                IntentCompat.getParcelableExtra(it, "edit_user_intent", UserIntent::class.java)
            }
        )

        arguments.let { (uri, mediaType, userIntent) ->
            if (uri != null && mediaType != null) {
                when (mediaType) {
                    MediaType.Image -> {
                        // Decoding runs off the main thread, and this branch runs on every
                        // onCreate, including after recreation.
                        lifecycleScope.launch(Dispatchers.IO) {
                            editImage(uri, userIntent)
                        }
                    }

                    MediaType.Video -> {
                        // After a recreation the restored page is kept rather than a second one added.
                        if (savedInstanceState == null) supportFragmentManager.commit {
                            add(
                                R.id.fcv_content,
                                VideoEditorFragment(uri, userIntent)
                            )
                        }
                    }
                }
            } else {
                Toast.makeText(
                    this@MakeupEditorActivity,
                    "Invalid input arguments",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            }
        }
    }

    /** Decodes the image at [uri] (on the caller's IO dispatcher) and shows it in the content area. */
    private suspend fun editImage(uri: Uri, userIntent: UserIntent?) {
        // A null stream or an image that cannot be decoded returns early, leaving the screen
        // without a preview.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        // The view must be added on the main thread, so the decoded bitmap is handed over there.
        withContext(Dispatchers.Main) {
            viewBinding.root.addView(ImageView(this@MakeupEditorActivity).apply { setImageBitmap(bitmap) })
        }
    }
}
