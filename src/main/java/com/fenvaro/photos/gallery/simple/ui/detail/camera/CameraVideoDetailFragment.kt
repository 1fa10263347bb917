/*
 * Shows one camera photo or video in a detail screen with a title header, a bottom control bar
 * and, for videos, a play button, elapsed and total time, and a strip of frame thumbnails that
 * follows playback. setupDetailView finds the views and attaches their listeners. bindItem then
 * resets per-item state and works out the thumbnail count and strip width, which onProgressChanged
 * uses to scroll the strip. bindItem, onDetailVisible and setDarkMode share the isIdle and
 * isVisibilityChanged flags to decide whether the controls hide themselves. Delete and rename
 * results come back through onActivityResult and go to the activity-scoped view model.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import android.widget.TextView
import org.apache.commons.lang3.time.DateFormatUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.z_2
import com.fenvaro.banner.adapter.MultiActionClickListener
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.lib.photos.editor.view.TouchDispatcher
import com.fenvaro.photos.gallery.common.lib.ui.detail.MediaItemSyncListener
import com.fenvaro.photos.gallery.common.lib.ui.detail.SystemBarHolder
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.viewmodel.MediaDetailViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.RemoveMediaItemsJob
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h4_2
import util.CollectionUtils
import kotlinx.coroutines.launch
import media.GalleryViewModelHolder
import android.media.AudioManager
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import prefs.SharePreferenceManager
import sweet.selfie.beauty.camera.ar.R
import com.fenvaro.photos.util.ApiLevelUtil
import com.fenvaro.photos.util.DurationFormatter

class CameraVideoDetailFragment : BaseDetailFragment() {
    /**
     * Always returns false, so popup menu clicks are reported as not handled.
     */
    val menuItemClickListener = PopupMenu.OnMenuItemClickListener { false }
    /**
     * Scoped to the host activity, so this fragment shares the instance with the activity and its
     * other fragments.
     */
    val viewModel by activityViewModels<MediaDetailViewModel>()

    /**
     * Handed to renameItem when a rename result arrives.
     */
    internal val itemWidthListener = MediaItemSyncListener(this, 1)

    private lateinit var toolbar: Toolbar
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var bottomControlBar: DetailBottomControlBar
    lateinit var playBtn: AppCompatImageView
    private lateinit var videoProgressLayout: ViewGroup
    private lateinit var videoTotalTimeView: TextView
    /**
     * Divided by 1000 into seconds for the thumbnail count, and multiplied by 1000 when handed to
     * loadThumbnails.
     */
    private var videoDuration: Long = 0L
    @JvmField var isTracking = false
    private lateinit var videoCurrentTimeView: TextView
    private lateinit var videoThumbView: VideoThumbnailView
    lateinit var videoTimeLayout: View
    @JvmField var isThumbnailLoaded = false
    /**
     * Thumbnail count times item width. bindItem sets it, and onProgressChanged maps the playback
     * fraction onto it.
     */
    @JvmField var totalThumbWidth = 0
    /**
     * This and newItemPath must be assigned before a request-3 result arrives, or reading them
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var newItemName: String
    internal lateinit var newItemPath: String
    @JvmField var isIdle = false
    /**
     * setDarkMode sets it and bindItem clears it. The delayed hide in onDetailVisible is skipped
     * while it is true, so an earlier toggle is not repeated.
     */
    @JvmField var isVisibilityChanged = false
    @JvmField val holder = SystemBarHolder(this)
    @JvmField var mTouched = false
    @JvmField var mPreviousTouched = false

    lateinit var prefsHolder: SharePreferenceManager
    lateinit var muteBtn: AppCompatImageView
    @JvmField var isMuted = false

    /* 功能栏回调 */
    private val bottomBarCallback = CallbackRouter(3, this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_detail_camera_simple
    }

    override fun setupDetailView(view: View) {
        toolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        toolbar.setNavigationOnClickListener(CameraClickListener(this, 0))
        // The gift action is set up only when both checks pass and the fragment has an activity.
        if (h4_2.M(toolbar.context) && !f3_2.k()) {
            activity?.let { fragmentActivity ->
                val giftItem = toolbar.menu.findItem(R.id.ml_menu_gift)
                val giftView = giftItem.actionView as GiftSwitchView
                // Observing the view's lifecycle releases the gift view when this view is
                // destroyed.
                viewLifecycleOwner.lifecycle.addObserver(giftView)
                f3_2.w(fragmentActivity, giftItem, giftView)
                giftItem.isVisible = CollectionUtils.isGiftVisible()
            }
        }

        title = view.findViewById(R.id.tv_title)
        subtitle = view.findViewById(R.id.tv_subtitle)

        bottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        bottomControlBar.setMCallback(bottomBarCallback)

        playBtn = view.findViewById(R.id.camera_simple_detail_play_btn)
        playBtn.setOnClickListener(CameraClickListener(this, 1))

        videoProgressLayout = view.findViewById(R.id.video_progress_layout)
        videoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        videoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
        videoThumbView = view.findViewById(R.id.video_thumb_list)
        videoTimeLayout = view.findViewById(R.id.video_time_layout)
        // A separate listener instance, built with the same arguments as itemWidthListener.
        videoThumbView.mItemWidthChangeListener = MediaItemSyncListener(this, 1)
        videoThumbView.setOnTouchListener(TouchDispatcher(this, 2))
        videoThumbView.addOnScrollListener(z_2(this, 9))

        muteBtn = view.findViewById(R.id.cgallery_detail_video_mute)
        muteBtn.apply {
            // Selected means sound on, so the state is the inverse of isMuted, which onAttach
            // reads before any view exists.
            isSelected = !isMuted
            val singleton = GalleryViewModelHolder.getInstance(context)
            singleton.setMute(isMuted)
            setOnClickListener(MultiActionClickListener(4, this@CameraVideoDetailFragment, singleton))
        }
    }

    override fun getOverlayView(): ViewGroup {
        return bottomControlBar
    }

    override fun getDetailContainer(): ViewGroup {
        return toolbar
    }

    override fun bindItem(item: MediaItem?) {
        isIdle = true
        isVisibilityChanged = false
        item?.let {
            title.post {
                // Posting waits for the title view's message queue. A null title falls back to the
                // formatted date taken.
                title.text = it.title ?: DurationFormatter.formatDate(it.dateTaken)
                subtitle.text = DateFormatUtils.format(it.dateTaken, "HH:mm")
            }
            val isVideo = it is VideoItem
            // Video controls stay hidden during a transition, and they are always hidden for
            // non-video items.
            if (isVideo && !isTransitioning) {
                playBtn.visibility = View.VISIBLE
                videoProgressLayout.visibility = View.VISIBLE
            } else {
                playBtn.visibility = View.GONE
                videoProgressLayout.visibility = View.GONE
            }
            if (isVideo) {
                val videoItem = it as VideoItem
                videoDuration = videoItem.duration
                playBtn.isSelected = false
                videoTotalTimeView.text = DurationFormatter.formatDuration(videoDuration)
                videoCurrentTimeView.text = DurationFormatter.formatDuration(0L)

                // Thumbnail count is half the whole-second duration, capped at 20 and at least 1.
                // For 90 000 ms: 90 s, half 45, so 20 thumbs. For 10 000 ms: half 5, so 5 thumbs.
                // For 1 500 ms: half 0, so 1 thumb.
                val durationSeconds = videoDuration / 1000
                val halfSeconds = durationSeconds / 2
                val num = if (halfSeconds >= 20L) {
                    20
                } else {
                    if (halfSeconds > 0) halfSeconds.toInt() else 1
                }

                // For example, 5 thumbs at an item width of 100 give a 500-pixel strip.
                totalThumbWidth = videoThumbView.mItemWidth * num

                // Without a content URI no thumbnails load, but the strip width is still set.
                it.getContentUri()?.let { uri ->
                    videoThumbView.loadThumbnails(uri, videoDuration * 1000, num)
                }
            }
        }
    }

    override fun onExitAnimationStart() {
        isIdle = true
        playBtn.isSelected = false
        videoCurrentTimeView.text = DurationFormatter.formatDuration(0L)
        // Rewinds the strip to its first thumbnail to match the reset time text.
        videoThumbView.scrollToPosition(0)
    }

    override fun onDetailVisible() {
        playBtn.isSelected = true
        isIdle = false
        if (!isTransitioning) {
            // 隐藏功能栏
            playBtn.postDelayed({
                // After two seconds the controls are hidden only if nothing has changed visibility
                // since and the play button is still selected.
                if (!isVisibilityChanged && playBtn.isSelected) {
                    setDarkMode(true)
                }
            }, 2000L)
        }
    }

    override fun onResumeDetail() {
        playBtn.isSelected = false
        isIdle = true
    }

    override fun onProgressChanged(currentPosition: Long, totalDuration: Long) {
        videoCurrentTimeView.text = DurationFormatter.formatDuration(currentPosition)
        val layoutManager = videoThumbView.layoutManager as LinearLayoutManager
        // Playback fraction times strip width, e.g. 30 000 of 60 000 ms on a 500-pixel strip gives
        // 250.
        val thumbPosition = totalThumbWidth * ((currentPosition * 1.0f) / totalDuration)
        // Inside the first half-screen the strip stays at item 0 with that offset. Past it, the
        // overflow is split into whole items plus a remainder. With a half-screen of 540, item
        // width 100 and position 1000, the overflow of 460 gives index 4 + 1 = 5 and left 60.
        val (index, left) = if (thumbPosition <= videoThumbView.mHalfScreenWidth) {
            Pair(0, thumbPosition.toInt())
        } else {
            val startPosition = thumbPosition - videoThumbView.mHalfScreenWidth
            Pair(startPosition.div(videoThumbView.mItemWidth).toInt() + 1, startPosition.rem(videoThumbView.mItemWidth).toInt())
        }
        // The negative offset pushes the target item left by the remainder.
        layoutManager.scrollToPositionWithOffset(index, -left)
    }

    override fun onDestroyDetail() {
        videoTotalTimeView.text = DurationFormatter.formatDuration(videoDuration)
    }

    /**
     * Always false for this screen.
     */
    override fun isTransitionEnabled(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        prefsHolder = SharePreferenceManager.getInstance(context)
        // The field is declared outside this class and filled here from the system service.
        audioManager = context.getSystemService(AudioManager::class.java)
        // With no stored value, playback starts muted.
        isMuted = prefsHolder.preferences.getBoolean("key-video-play-mute", true)
    }

    override fun setDarkMode(darkMode: Boolean) {
        super.setDarkMode(darkMode)
        // Records that visibility was changed, which cancels the pending automatic hide.
        isVisibilityChanged = true
        val currentItem = this.currentItem
        if (currentItem is VideoItem) {
            val isShow = !darkMode
            // Only videos toggle these controls; for other items they stay hidden.
            playBtn.visibility = if (isShow) View.VISIBLE else View.GONE
            videoProgressLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    override fun isVideoPlayable(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results act, and only while a current item exists.
        if (resultCode == Activity.RESULT_OK) {
            val item = currentItem ?: return
            when (requestCode) {
                // Request 2 deletes the current item. It runs only when the API-level check passes
                // and is launched in viewModelScope, which belongs to the activity-scoped view
                // model.
                2 -> {
                    if (ApiLevelUtil.isApiLevelSupported()) {
                        val list = arrayListOf(item)
                        viewModel.viewModelScope.launch { RemoveMediaItemsJob(viewModel, list).run() }
                    }
                }
                3 -> {
                    // Request 3 renames the item using the name and path stored before the request
                    // was started.
                    viewModel.renameItem(item, newItemName, newItemPath, itemWidthListener)
                }
            }
        }
    }

    companion object {
        /**
         * Not referenced anywhere in this class.
         */
        const val DEFAULT_FLAG = 0
    }
}
