/*
 * The viewer's video page, which wraps a centred CompatVideoView and adds a ticker that reports
 * progress. play opens the Uri if no player exists, then starts playback and the ticker. Listeners
 * set here are stored on the inner view for its dispatch listeners.
 */
package com.fenvaro.photos.gallery.simple.widget.video

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.fenvaro.photos.gallery.simple.widget.CompatVideoView
import video.LayoutChangedListener
import video.VideoListener

/** The viewer's video page: a centred CompatVideoView playing the item's Uri. */
class GalleryVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField val player = CompatVideoView(context)
    var uri: Uri? = null
    var selectMode = false
    var progressListener: VideoListener? = null
    private var layoutChangedListener: LayoutChangedListener? = null

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /** Opens the Uri; playback starts with play(). */
    fun prepare() {
        player.setVideoURI(uri)
    }

    /** Reports the position to progressListener while playback is wanted and running. */
    private val progressTicker = object : Runnable {
        override fun run() {
            // Stops rescheduling once playback is no longer wanted, so pause (targetState 4) ends
            // the loop.
            if (player.targetState != 3) return
            if (player.isPlaying()) progressListener?.onProgress(player.getCurrentPosition().toLong(), player.getDuration().toLong())
            // Keeps polling every 200 ms while preparing, but reports only while actually playing.
            postDelayed(this, 200L)
        }
    }

    fun play() {
        if (player.mediaPlayer == null) prepare()
        player.start()
        // Removing the pending post first keeps a single ticker running when play is called again.
        removeCallbacks(progressTicker)
        post(progressTicker)
    }

    fun start() = play()

    fun pause() = player.pause()

    fun setLoop(loop: Boolean) {
        // Each open creates a new MediaPlayer, so looping has to be set again after prepare.
        player.mediaPlayer?.isLooping = loop
    }

    /** Seeks to a fraction (0 to 1) of the video. */
    fun seekTo(fraction: Float) {
        val duration = player.getDuration()
        // Example: 0.5 of 60000 ms seeks to 30000; before preparation the duration is -1, so 0 is
        // passed and stored as the seek for later.
        player.seekTo(if (duration > 0) (duration * fraction).toInt() else 0)
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        player.onPreparedListener = listener
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        player.onCompletionListener = listener
    }

    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener?) {
        player.onInfoListener = listener
    }

    fun setOnProgressListener(listener: VideoListener?) {
        progressListener = listener
    }

    fun setMLayoutChangedListener(listener: LayoutChangedListener?) {
        layoutChangedListener = listener
    }
}
