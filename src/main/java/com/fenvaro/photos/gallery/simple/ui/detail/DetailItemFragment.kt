/*
 * Shows one image or video page of the detail pager. onCreate reads the item from the arguments,
 * onCreateView binds the scale view for images or the video view for videos, and onViewCreated
 * loads a Glide thumbnail into mImageView and, for images, the full image into the scale view. For
 * videos, onResume attaches this fragment as the player's listener, and the thumbnail covers the
 * video whenever playback stops. Host pause and restart events arrive over EventBus between the
 * register call in onViewCreated and the unregister call in onDestroyView.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import app.event.DetailPausedEvent
import app.event.DetailRestartedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.davemorrissey.labs.subscaleview.ImageSource
import sweet.selfie.beauty.camera.ar.R
import reflect.CoroutineUtils as EventBusHelper
import video.LayoutChangedListener

class DetailItemFragment : Fragment() , View.OnClickListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, LayoutChangedListener{
    lateinit var dismissFrameLayout : DismissFrameLayout
    /**
     * Read from the "mediaItem" argument in onCreate; its runtime type, ImageItem or VideoItem,
     * decides which views are bound and which lifecycle branches run.
     */
    @JvmField var mediaItem : MediaItem? = null
    /**
     * Bound only for VideoItem pages, so it stays null otherwise and every use goes through a null
     * check.
     */
    @JvmField var videoView: GalleryVideoView? = null
    lateinit var mImageView : ImageView
    /**
     * Assigned only for ImageItem pages; reading it on a video page throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mScaleImageView : SubsamplingScaleImageView

    var isPrepared = false
    var isVisibleToUser = false
    /**
     * Set when a DetailPausedEvent interrupts a playing video; the next DetailRestartedEvent
     * clears it and schedules a restart.
     */
    var resumeAfterPause = false
    var pendingStart = false
    var pendingReplay = false
    /** Set by the tile loader (TilesInitTask) when the scale view's decoder could not be set up. */
    @JvmField var tileInitFailed = false
    /** GIF images play in mImageView instead of the scale view. */
    val animatedImage: Boolean get() = (mediaItem as? ImageItem)?.mimeType == "image/gif"

    val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Link to the hosting detail screen; when it is null, audio focus, fullscreen toggling and the
     * other host calls are skipped.
     */
    var playbackBridge : DetailUiController? = null
    val dismissListener = CallbackRouter (0, this)
    /** The detail screen's router, set by the pager adapter; drag and dismiss callbacks are forwarded to it. */
    @JvmField var onDismissListener: CallbackRouter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater.inflate(R.layout.fragment_detail_item, container, false).apply {
           this@DetailItemFragment.dismissFrameLayout = findViewById(R.id.detail_item_layout)
           // Only one of the two media views is bound per page, so later code checks the item type
           // before touching mScaleImageView or videoView.
           when (mediaItem) {
               is ImageItem -> {
                   this@DetailItemFragment.mScaleImageView = findViewById(R.id.iv_pager_image)
                   mScaleImageView.apply {
                       setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
                       setMinimumTileDpi(160)
                       setMinimumDpi(80)
                       setDoubleTapZoomScale(1.5f)
                       setOnImageEventListener(DetailCallbackAdapter(this@DetailItemFragment))
                       setOnClickListener(this@DetailItemFragment)
                   }
               }
               is VideoItem -> {
                   videoView =  findViewById(R.id.cgallery_detail_video)
               }
           }
           mImageView = findViewById(R.id.iv_image)
           mImageView.setOnClickListener(this@DetailItemFragment)
           findViewById<View>(R.id.full_screen_view).apply {
               this.setOnClickListener(this@DetailItemFragment)
           }
           // The item id becomes the view tag and, as a string, the transition name of the
           // thumbnail.
           mediaItem?.let {
               this.tag = it.id
               mImageView.transitionName = it.id.toString()
           }
       }
    }

    override fun onDestroyView(){
        super.onDestroyView()
        EventBusHelper.unregister(this)
        // Only images touch mScaleImageView, because the lateinit field is unassigned for other
        // items.
        when(mediaItem){
            is ImageItem -> {
                // recycle releases the decoded image, and the listener is cleared so no image
                // event reaches a fragment whose view is gone.
                mScaleImageView.recycle()
                mScaleImageView.setOnImageEventListener(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let(){
            // From API 34 the typed getParcelable is used; older releases use the untyped call
            // with a safe cast, so a value of another type gives a null item.
            mediaItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) it.getParcelable(
                "mediaItem",
                MediaItem::class.java
            ) else it.getParcelable<Parcelable>("mediaItem") as? MediaItem
        }
    }

    override fun onPause() {
        super.onPause()
        // For videos, pausing stops playback, shows the thumbnail over the stopped frame, calls
        // the host's onResumeDetail and releases audio focus.
        if(mediaItem is VideoItem) {
            videoView?.pause()
            mImageView.setVisibility( View.VISIBLE)
            playbackBridge?.let { bridge ->
                bridge.fragment.onResumeDetail()
                bridge.fragment.audioManager?.abandonAudioFocus(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mediaItem is VideoItem) {
            // Listeners are attached again on every resume, so onPrepared, onInfo, onCompletion
            // and onClick below receive the player's callbacks.
            videoView?.apply {
                setOnClickListener(this@DetailItemFragment)
                setOnPreparedListener(this@DetailItemFragment)
                setOnCompletionListener(this@DetailItemFragment)
                setOnInfoListener(this@DetailItemFragment)
                setOnProgressListener(DetailCallbackAdapter(this@DetailItemFragment))
                setMLayoutChangedListener(this@DetailItemFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as DismissFrameLayout).setDismissListener(dismissListener)
        if(mediaItem != null){
            // Without an item or a uri nothing is loaded, but the EventBus registration at the end
            // still runs.
            var uri: Uri? = mediaItem!!.uri
            if(uri != null){
                var listener = DetailImageListener(this@DetailItemFragment,mediaItem!!)
                var placeHolder = ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_photo_default
                )
                var requestManager = Glide.with(this@DetailItemFragment)
                var builder  =
                    requestManager.load(uri).dontAnimate().placeholder(placeHolder).signature(mediaItem!!.getSignature()).listener(listener)
                // Thumbnail size follows the host's performance level; unknown levels use 0.8
                var performanceLevel : Int? = playbackBridge?.fragment?.performanceLevel
                // For example, a 1000 px wide view at level 0 asks Glide for a 500 px image, and
                // at level 2 for 1000 px.
                var sizeMultiplier =
                    if (performanceLevel == 0) 0.5f else if (performanceLevel == 1) 0.8f else if (performanceLevel == 2) 1.0f else 0.8f
                builder.sizeMultiplier(sizeMultiplier).into(mImageView)
                if(mediaItem is ImageItem){
                    mScaleImageView.setImage(ImageSource.uri(uri))
                }else if(mediaItem is VideoItem){
                    // Both views are only made visible here; no playback starts in this method.
                    videoView?.setVisibility(View.VISIBLE)
                    mImageView.setVisibility(View.VISIBLE)
                }
            }

        }
        EventBusHelper.register(this)
    }

    fun stopVideoIfPlaying() {
        videoView?.takeIf { it.player.isPlaying() }?.pause()
    }

    fun pauseAndShowImage() {
        // Starts only a stopped player, then shows the video, hides the thumbnail and requests
        // audio focus through the bridge.
        videoView?.takeIf { !it.player.isPlaying() }?.let {
            it.start()
            setVideoVisible(true)
            mImageView.setVisibility( View.GONE)
            playbackBridge?.requestAudioFocus()
        }
    }
    fun setVideoVisible(visible: Boolean) {
        videoView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Only the first-rendered-frame code is handled: it posts a delayed action to the main
        // thread and returns true. Every other code returns false.
        return  if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            mainHandler.post(DetailDelayedAction(this, 2))
            true
        } else {
            false
        }
    }

    override fun onPrepared(player: MediaPlayer?) {
        // The flag is consumed once, and its follow-up action runs one second after preparation.
        if (pendingReplay) {
            pendingReplay = false
            videoView?.postDelayed(DetailDelayedAction(this, 3), 1000)
        }
        // Host updates happen only while the fragment is resumed, and an exception while reporting
        // the video size is only logged.
        if (isResumed) {
            playbackBridge?.fragment?.onDestroyDetail()
            try {
                player?.let {
                    playbackBridge?.fragment?.onImageSizeChanged(it.videoWidth, it.videoHeight)
                }
            }catch (e : Exception)
            {
                Log.e("DetailItemFragment", "onPrepared: $e")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityPause(event: DetailPausedEvent) {
        if (mediaItem is VideoItem) {
            // Only a video that is actually playing is interrupted, so onActivityRestart resumes
            // only what this pause stopped.
            if (videoView != null && videoView!!.player.isPlaying()) {
                resumeAfterPause = true
                videoView!!.pause()
                playbackBridge?.let { bridge ->
                    bridge.fragment.onResumeDetail()
                    bridge.fragment.audioManager?.abandonAudioFocus(null)
                }
                setVideoVisible(false)
                mImageView.setVisibility( View.VISIBLE)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityRestart(event: DetailRestartedEvent) {
        if (mediaItem is VideoItem) {
            // An interrupted video gets a restart action one second later; otherwise the thumbnail
            // is simply shown.
            if (resumeAfterPause) {
                resumeAfterPause = false
                videoView?.postDelayed(DetailDelayedAction(this, 0), 1000L)
            } else {
                mImageView.setVisibility( View.VISIBLE)
            }
        }
    }

    override fun onClick(v: View?) {
        // In drag state 0 a tap toggles fullscreen through the bridge; in any other state it
        // restores the dragged layout instead.
        when (dismissFrameLayout.dragHelper.state) {
            0 -> {
                playbackBridge?.toggleFullscreen()
            }
            else -> {
                dismissFrameLayout.restore()
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        playbackBridge?.let {
            if (it.fragment.isTransitioning && !it.fragment.hasTransitionPending()) {
                it.toggleFullscreen()
            }
            it.fragment.onExitAnimationStart()
            it.fragment.audioManager?.abandonAudioFocus(null)
        }
        // Rewinds to zero for the next play. The screen may sleep again only when the host reports
        // no pending transition, so a null bridge keeps it on.
        videoView?.seekTo(0f)
        if (playbackBridge?.fragment?.hasTransitionPending() == false) {
            videoView?.setKeepScreenOn(false)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
