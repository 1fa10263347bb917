package com.faceunity.fu_ui.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.u3_2
import app.insets.ActivityTransitionListener
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import sweet.selfie.beauty.camera.ar.R

/**
 * Full-screen preview of a saved photo (edit_type 0) or video at "path", entered with the shared "image" view from its
 * thumbnail; binding holds d video frame, e video, f play icon, g zoomable image, h transition image.
 */
class LargePreviewActivity : AppCompatActivity() {
    @JvmField var binding: u3_2? = null
    @JvmField var acceptFiles = false
    @JvmField var mediaType = 0
    @JvmField var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_large_preview)
        imagePath = intent.getStringExtra("path")
        mediaType = intent.getIntExtra("edit_type", 0)
        val image = findViewById<ImageView>(R.id.large_preview_image)
        val video = findViewById<VideoView>(R.id.large_preview_video)
        val play = findViewById<AppCompatImageView>(R.id.large_preview_play)
        val scale = findViewById<SubsamplingScaleImageView>(R.id.large_preview_scale_view)
        binding = u3_2().also {
            it.d = findViewById<View>(R.id.large_preview_video_layout)
            it.e = video
            it.f = play
            it.g = scale
            it.h = image
        }
        Glide.with(this).load(imagePath).into(image)
        play.setOnClickListener(PreviewClickListener(this, 2))
        video.setOnClickListener(PreviewClickListener(this, 1))
        scale.setOnClickListener(PreviewClickListener(this, 0))
        video.setOnCompletionListener(PlaybackCompletionListener(this, 0))
        val enterEnd = ActivityTransitionListener(this, 1)
        val transition = window.sharedElementEnterTransition
        if (transition != null) transition.addListener(enterEnd) else enterEnd.onTransitionEnd(null)
    }
}
