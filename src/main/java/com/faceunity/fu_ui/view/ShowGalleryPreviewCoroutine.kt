/*
 * Plays a gallery video in the camera fragment's preview view and lays that view out for the
 * current camera mode. The mode selects a top margin and a transparency flag. The video is started
 * first, and only if that succeeds are the bitmap load, margins, control position, playing state,
 * visibility and icon tint applied. Last, if music is playing, a media control task is posted to
 * the fragment's handler.
 */
package com.faceunity.fu_ui.view

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.faceunity.fu_ui.widget.camera.PreViewBitmapTarget
import sweet.selfie.beauty.camera.ar.R
import app.media.player.MediaControlTask

class ShowGalleryPreviewCoroutine constructor(private val fragment: CameraFragment, private val filePath: String) {

    public suspend operator fun invoke() {
        // Nothing is done once the fragment has no activity.
        val activity = fragment.activity ?: return
        val binding = this.fragment.binding
        // Both lookups use !!, so the current mode must have an entry in both maps or this throws.
        val (_, marginTop) = fragment.previewLayoutMap[fragment.mCurrentMode]!!
        val transparencyFilter = fragment.mModeHeightMap[fragment.mCurrentMode]!!
        val preView = binding.cameraPreview
        try {
            preView.binding.videoView.setVideoPath(filePath)
            preView.binding.videoView.start()
        } catch (e: Exception) {
            Log.e("exception", "selectUriFromGallery error", e)
            // Returning here leaves the preview untouched when the video cannot be set or started.
            return
        }
        preView.activity = activity
        preView.filePath = filePath
        // The first frame is loaded as a bitmap into a PreViewBitmapTarget built around the
        // preview view.
        Glide.with(preView.context).asBitmap().load(filePath).into(PreViewBitmapTarget(preView))

        val imageParams = preView.binding.previewImage.layoutParams as ConstraintLayout.LayoutParams
        imageParams.topMargin = marginTop
        preView.binding.previewImage.layoutParams = imageParams
        val videoParams = preView.binding.videoView.layoutParams as ConstraintLayout.LayoutParams
        videoParams.topMargin = marginTop
        preView.binding.videoView.layoutParams = videoParams

        // Measure the display area once, from the root height minus the reserved top and bottom space
        if (preView.displayHeight == 0 || preView.displayBottom == 0) {
            // Example: a root height of 2000, topSpace of 200 and bottomSpace of 300 give
            // displayHeight 1500 and displayBottom 1700, so the controls below get a bottom margin
            // of 300.
            preView.displayHeight = preView.binding.root.height - preView.topSpace - preView.bottomSpace
            preView.displayBottom = preView.binding.root.height - preView.bottomSpace
        }
        val controlParams = preView.binding.controlsLayout.layoutParams as ConstraintLayout.LayoutParams
        controlParams.bottomMargin = preView.binding.root.height - preView.displayBottom
        preView.binding.controlsLayout.layoutParams = controlParams

        preView.isPlaying = true
        preView.binding.titleText.text = preView.resources.getString(R.string.preview_pause)
        preView.binding.playIcon.setImageResource(R.drawable.preview_play_start)
        preView.binding.previewImage.setVisibility(View.INVISIBLE)
        preView.binding.photoActionIcon.setVisibility(View.INVISIBLE)
        preView.binding.photoExtraIcon.setVisibility(View.INVISIBLE)
        preView.setVisibility(View.VISIBLE)
        preView.binding.videoView.setVisibility(View.VISIBLE)
        preView.binding.playLayout.setVisibility(View.VISIBLE)

        // A flag of 1 selects the transparency tint and activates every action layout; any other
        // value selects the no-transparency tint.
        val color = if (transparencyFilter == 1) {
            preView.resources.getColor(R.color.base_color_transparency_color_filter, null)
        } else {
            preView.resources.getColor(R.color.base_color_no_transparency_color_filter, null)
        }
        preView.binding.firstActionLayout.isActivated = transparencyFilter == 1
        preView.binding.firstActionIcon.setColorFilter(color)
        preView.binding.playLayout.isActivated = transparencyFilter == 1
        preView.binding.playIcon.setColorFilter(color)
        preView.binding.secondActionLayout.isActivated = transparencyFilter == 1
        preView.binding.secondActionIcon.setColorFilter(color)
        preView.binding.thirdActionLayout.isActivated = transparencyFilter == 1
        preView.binding.thirdActionIcon.setColorFilter(color)

        val listener = preView.onPreViewListener
        if (listener != null) {
            // The listener must be a CountdownController, otherwise this cast throws.
            val previewListener = listener as CountdownController
            if (previewListener.fragment.isMusicPlaying) {
                val worker = previewListener.fragment.handlerHolder
                if (worker != null) {
                    worker.handler.post(MediaControlTask(worker, 2))
                }
            }
        }
    }
}
