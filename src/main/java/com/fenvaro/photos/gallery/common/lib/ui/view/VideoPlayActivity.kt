/*
 * Builds a VideoView in code and plays the intent's data URI with a MediaController attached,
 * finishing when playback completes. startVideoPlayActivity puts the item's content URI into that
 * data.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.photos.gallery.data.bean.MediaItem

/** Plays one video full screen with the platform controls (the camera viewer's play button). */
class VideoPlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(intent.data)
        // Closes itself at the end, so the caller's screen returns without a tap.
        videoView.setOnCompletionListener { finish() }
        videoView.start()
    }

    companion object {
        fun startVideoPlayActivity(context: Context, item: MediaItem) {
            // The URI travels as intent data, which is the field onCreate reads.
            context.startActivity(Intent(context, VideoPlayActivity::class.java).setData(item.contentUri(context)))
        }
    }
}
