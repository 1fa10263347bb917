/*
 * Handles a captured bitmap for CameraFragment. It either saves the bitmap straight away or shows
 * it in the PreView overlay. A DispatchTask is always posted one second ahead, and two MMKV flags
 * then pick the path. The preview path sizes the view from the fragment's per-mode maps, loads the
 * image, tints the action icons and animates in the stored watermark. Finally, if music is
 * playing, it posts a media control task through the countdown listener's fragment.
 */
package com.faceunity.fu_ui.view

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.davemorrissey.labs.subscaleview.ImageSource
import com.faceunity.fu_ui.widget.camera.PreView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.player.MediaControlTask
import app.media3.DispatchTask
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.config.MmkvStore
import sweet.selfie.beauty.camera.ar.R
import kotlinx.coroutines.CoroutineScope

class ShowPreviewBitmapCoroutine(
    private val fragment: CameraFragment,
    private val bitmap: Bitmap?, c: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detached fragment returns here, so nothing is posted, saved or shown.
        val activity = fragment.activity ?: return
        fragment.mainHandler.postDelayed(
            DispatchTask(1, fragment, activity),
            1000
        )
        if (MmkvStore.getMmkv().decodeBool("key_more_auto_save", false) || MmkvStore.getMmkv().decodeBool("key_setting_timed_continuous_beat", false)) {
            // Auto save and timed continuous shooting skip the preview
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // A null bitmap is skipped without notice. The save runs on the IO dispatcher, not
                // on the caller's thread.
                if (bitmap != null) SaveBitmapCoroutine(fragment, bitmap).invoke()
            }
        } else {
            // Both maps must hold an entry for mCurrentMode, or !! throws NullPointerException.
            // The pair's second value is the image top margin, and a mode-height value of 1
            // selects the transparent tint.
            val imageTopMargin = fragment.previewLayoutMap[fragment.mCurrentMode]!!.second
            val transparency = fragment.mModeHeightMap[fragment.mCurrentMode]!!
            val beatMode = fragment.beatMode
            val preView: PreView = fragment.binding.cameraPreview
            preView.activity = activity
            if (bitmap != null) {
                preView.binding.previewImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = imageTopMargin
                }
                // Display height and bottom are computed only while either one is still 0. For
                // example, root 2000, topSpace 200 and bottomSpace 300 give height 1500 and bottom
                // 1700.
                if (preView.displayHeight == 0 || preView.displayBottom == 0) {
                    preView.displayHeight = preView.binding.root.height - preView.topSpace - preView.bottomSpace
                    preView.displayBottom = preView.binding.root.height - preView.bottomSpace
                }
                preView.binding.controlsLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // With those numbers, the controls sit 300 px above the root bottom.
                    bottomMargin = preView.binding.root.height - preView.displayBottom
                }
                // Falls back to 0 when root window insets are unavailable, for example before the
                // view is attached.
                var navigationBarHeight = ViewCompat.getRootWindowInsets(activity.window.decorView)
                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
                preView.binding.navigationBarView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = navigationBarHeight
                }
                // The bottom icon only moves above the navigation bar when the image reaches it
                val visibleHeight = preView.binding.root.height - navigationBarHeight
                // Example: a 1600 px bitmap with a 200 top margin ends at 1800. With root 2000 and
                // a 120 bar, the visible height is 1880, so the extra icon's margin drops to 0.
                if (bitmap.height + imageTopMargin <= visibleHeight) {
                    navigationBarHeight = 0
                }
                preView.binding.photoExtraIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = navigationBarHeight
                }
                preView.visibility = View.VISIBLE
                preView.previewBitmap = bitmap
                preView.beatMode = beatMode
                preView.binding.previewImage.setImage(ImageSource.bitmap(bitmap))
                preView.binding.previewImage.setMaxScale(6.0f)
                preView.binding.previewImage.visibility = View.VISIBLE
                // The video view and play layout keep their space while hidden (INVISIBLE),
                // whereas the overlay icon below is removed from layout (GONE).
                preView.binding.videoView.visibility = View.INVISIBLE
                preView.binding.playLayout.visibility = View.INVISIBLE
                // The same transparency test drives both the icon tint and the activated state of
                // every action layout, so the two stay in step.
                val color = if (transparency == 1) {
                    preView.resources.getColor(R.color.base_color_transparency_color_filter, null)
                } else {
                    preView.resources.getColor(R.color.base_color_no_transparency_color_filter, null)
                }
                preView.binding.firstActionLayout.isActivated = transparency == 1
                preView.binding.firstActionIcon.setColorFilter(color)
                preView.binding.playLayout.isActivated = transparency == 1
                preView.binding.playIcon.setColorFilter(color)
                preView.binding.secondActionLayout.isActivated = transparency == 1
                preView.binding.secondActionIcon.setColorFilter(color)
                preView.binding.thirdActionLayout.isActivated = transparency == 1
                preView.binding.thirdActionIcon.setColorFilter(color)
                preView.binding.photoActionIcon.visibility = View.VISIBLE
                preView.binding.photoExtraIcon.visibility = View.VISIBLE
                val imageBottom = bitmap.height + imageTopMargin
                // Flags an overlap when the image bottom passes the top of the watermark list
                // area, which is root height minus that dimension in pixels.
                preView.overlapsWatermarkList = imageBottom > preView.binding.root.height -
                        preView.resources.getDimension(R.dimen.water_mark_recyclerview_layout_height)
                // Defaults to watermark index 1 when none has been stored.
                preView.watermarkAdapter.selectWatermark(MmkvStore.getMmkv().decodeInt("key_water_mark_index", 1))
                preView.binding.overlayIcon.visibility = View.GONE
                PreView.animateWatermarkIn(preView)
            }
            // This step also runs when the bitmap is null, since it sits outside that check.
            val listener = preView.onPreViewListener
            if (listener != null) {
                // Any listener other than a CountdownController throws ClassCastException here.
                val owner = (listener as CountdownController).fragment
                if (owner.isMusicPlaying) {
                    val holder = owner.handlerHolder
                    if (holder != null) {
                        // The control task is sent only while the owning fragment reports music
                        // playing. A missing handler holder skips it without error.
                        holder.handler.post(MediaControlTask(holder, 2))
                    }
                }
            }
        }

    }
}
