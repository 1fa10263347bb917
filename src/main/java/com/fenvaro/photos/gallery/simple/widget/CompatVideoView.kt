/*
 * Plays one Uri through MediaPlayer onto this view's SurfaceTexture and sizes itself to the
 * video's aspect ratio. Playback can only open once both the Uri (setVideoURI) and the Surface
 * (onSurfaceTextureAvailable) exist, so openVideo is called from both and the later call wins.
 * currentState follows the player, while targetState records what the caller asked for, so start,
 * pause and seek calls made before preparation are kept as wishes. The dispatch listeners receive
 * this view and read or change its fields. Destroying the texture releases both the player and the
 * Surface.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import app.gallery.dispatch.VideoBufferingListener
import app.gallery.dispatch.VideoCompletionListener
import app.gallery.dispatch.VideoErrorListener
import app.gallery.dispatch.VideoInfoListener
import app.gallery.dispatch.VideoPreparedListener
import app.gallery.dispatch.VideoSizeListener
import media.GalleryViewModelHolder

/**
 * A VideoView on a TextureView: plays one Uri with MediaPlayer and keeps the video's aspect ratio.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
open class CompatVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {
    @JvmField val tag = "CompatVideoView"
    @JvmField val context: Context = context
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var mediaPlayer: MediaPlayer? = null
    val player get() = mediaPlayer
    @JvmField var uri: Uri? = null
    /**
     * Follows the player; targetState is the state callers asked for and can run ahead of it.
     */
    @JvmField var currentState = 0
    @JvmField var targetState = 0
    @JvmField var canPause = false
    @JvmField var canSeekBack = false
    @JvmField var canSeekForward = false
    @JvmField var bufferPercent = 0
    @JvmField var videoWidth = 0
    @JvmField var videoHeight = 0
    @JvmField var surfaceWidth = 0
    @JvmField var surfaceHeight = 0
    /**
     * Position in ms kept from a seekTo made before the player was ready; setVideoURI resets it to
     * 0.
     */
    @JvmField var seekWhenPrepared = 0
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var loadingDialog: Dialog? = null
    @JvmField var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    @JvmField var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    @JvmField var onErrorListener: MediaPlayer.OnErrorListener? = null
    @JvmField var onInfoListener: MediaPlayer.OnInfoListener? = null
    /** The completion listener set by the owner, called back after the view has released its player. */
    val completionListener: MediaPlayer.OnCompletionListener get() = onCompletionListener ?: MediaPlayer.OnCompletionListener {}
    private var surface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    fun setVideoURI(uri: Uri?) {
        this.uri = uri
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    private fun openVideo() {
        val uri = uri ?: return
        val surface = surface ?: return
        // Drops any previous player first, so one view never owns two MediaPlayers.
        release()
        try {
            val newPlayer = MediaPlayer()
            mediaPlayer = newPlayer
            newPlayer.apply {
                setOnPreparedListener(VideoPreparedListener(this@CompatVideoView, 0))
                setOnVideoSizeChangedListener(VideoSizeListener(this@CompatVideoView))
                setOnCompletionListener(VideoCompletionListener(this@CompatVideoView))
                setOnErrorListener(VideoErrorListener(this@CompatVideoView, 0))
                setOnInfoListener(VideoInfoListener(this@CompatVideoView))
                setOnBufferingUpdateListener(VideoBufferingListener(this@CompatVideoView))
                setDataSource(context, uri)
                setSurface(surface)
                setScreenOnWhilePlaying(true)
                prepareAsync()
            }
            // Set only after prepareAsync returned without throwing; the prepared listener runs
            // later on completion of preparation.
            currentState = 1
            GalleryViewModelHolder.getInstance(context).register(this)
        } catch (e: Exception) {
            Log.w(tag, "Unable to open content: $uri", e)
            release()
            // Both states go to -1, so start and seekTo stay no-ops until a new setVideoURI or
            // surface opens the video again.
            currentState = -1
            targetState = -1
        }
    }

    /**
     * True only in states 2 to 5 (prepared, playing, paused, completed); calls to MediaPlayer in
     * error, idle or preparing would be invalid.
     */
    private val inPlaybackState get() = mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1

    fun start() {
        if (inPlaybackState) {
            mediaPlayer?.start()
            currentState = 3
        }
        // targetState is set even when not yet playable, so a start before preparation is
        // remembered.
        targetState = 3
    }

    fun pause() {
        if (inPlaybackState && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            currentState = 4
        }
        targetState = 4
    }

    fun seekTo(msec: Int) {
        if (inPlaybackState) {
            mediaPlayer?.seekTo(msec)
            seekWhenPrepared = 0
        } else {
            // Not yet playable: the position is kept instead of seeking now.
            seekWhenPrepared = msec
        }
    }

    /** Sound off or on, as the app-wide mute switch says. */
    fun applyVolume(muted: Boolean) {
        val volume = if (muted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    fun isPlaying() = inPlaybackState && mediaPlayer?.isPlaying == true

    fun isPaused() = inPlaybackState && currentState == 4

    fun getCurrentPosition() = if (inPlaybackState) mediaPlayer?.currentPosition ?: 0 else 0

    fun getDuration() = if (inPlaybackState) mediaPlayer?.duration ?: -1 else -1

    fun release() {
        mediaPlayer?.let {
            it.reset()
            it.release()
        }
        mediaPlayer = null
        // targetState is left alone, so a later open still knows whether playback was wanted.
        currentState = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            // For a 1920x1080 video in a 1080x1920 slot, 1920*1920 > 1080*1080, so height becomes
            // 1080*1080/1920 = 607; otherwise width shrinks to fit the height.
            if (videoWidth * height > width * videoHeight) height = width * videoHeight / videoWidth
            else width = height * videoWidth / videoHeight
        }
        setMeasuredDimension(width, height)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        surfaceWidth = width
        surfaceHeight = height
        openVideo()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        // Restarts only when playing was wanted and the new surface size equals the video's size.
        if (targetState == 3 && videoWidth == width && videoHeight == height) start()
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // The player is released before the Surface it draws into; returning true lets TextureView
        // release the SurfaceTexture.
        release()
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
