/*
 * Shows a media detail page used while picking photos and videos, adding a check button, a title
 * with the selected count, and play and mute controls on top of BaseDetailFragment. Taps on the
 * check button add or remove the current item in selectedItems and post a MediaItemSelectedEvent
 * with code 0 or 1. In single-pick mode (maxSelectCount == 1), a tap instead posts the item and
 * finishes the activity. Selection lists and the current position arrive through SelectionEvents
 * LiveData bound to the view lifecycle. The fragment registers on the event bus in onCreate and
 * unregisters in onDestroy.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.work.impl.j0_2
import reflect.CoroutineUtils as EventBusHelper
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.event.MediaItemSelectedEvent
import app.event.SelectMinVideoDurationChangedEvent
import media.GalleryViewModelHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import selection.SelectionEvents
import sweet.selfie.beauty.camera.ar.R
import toast.ToastThrottle

class SelectDetailFragment : BaseDetailFragment(), View.OnClickListener {
    lateinit var titleView: TextView
    lateinit var checkBtn: ImageView
    lateinit var topBar: ViewGroup
    lateinit var playBtn: AppCompatImageView
    var muteBtn: ImageView? = null
    var topContentLayout: ViewGroup? = null
    lateinit var videoMuteManager: GalleryViewModelHolder
    /**
     * A value of 1 switches to single-pick mode, and -1 removes the upper limit in onClick. It is
     * written to the saved state and restored from it in onCreate.
     */
    var maxSelectCount = 0
    /**
     * Changed only by check-button taps here. It decides the check state and the count shown in
     * the title.
     */
    val selectedItems = ArrayList<MediaItem>()
    var fullScreen = false

    override fun isFullScreen() = fullScreen
    /**
     * Applied to the shared mute manager once per setupDetailView, before the mute button gets its
     * listener.
     */
    @JvmField var defaultMuted = true
    /**
     * Zero disables the duration rule in updateCheckState. It is set from the arguments and later
     * from SelectMinVideoDurationChangedEvent.
     */
    var minVideoDuration: Long = 0L
    lateinit var topView: ViewGroup
    lateinit var toolbarTopView: View
    /**
     * Cleared when onCreate receives a saved state, which turns off the transition through
     * isTransitionEnabled.
     */
    var pendingRestore = true

    /**
     * For a video, the play button follows full-screen mode and the mute button follows dark mode.
     * topContentLayout is only looked up in full-screen mode, so it stays null otherwise.
     */
    override fun setDarkMode(isDarkMode: Boolean) {
        super.setDarkMode(isDarkMode)
        currentItem?.let {
            if (it is VideoItem) {
                playBtn.visibility = if (!fullScreen) View.VISIBLE else View.GONE
                muteBtn?.visibility = if (!isDarkMode) View.VISIBLE else View.GONE
            }
        }
        if (fullScreen) {
            topContentLayout?.visibility = if (isDarkMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * Skipped while a transition runs, so the top bar and video buttons keep their state during
     * the animation.
     */
    override fun onPrepareDetail() {
        if (!isTransitioning) {
            topBar.visibility = View.VISIBLE
            val currentItem = this.currentItem
            val isVideo = currentItem is VideoItem
            playBtn.visibility = if (isVideo) View.VISIBLE else View.GONE
            muteBtn?.visibility = if (isVideo) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBusHelper.unregister(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_detail_select

    override fun getDetailContainer(): ViewGroup = topView

    /**
     * Refreshes the check button first, even for a null item. The video buttons are shown only for
     * a VideoItem outside a transition.
     */
    override fun bindItem(item: MediaItem?) {
        updateCheckState()
        if (item != null) {
            val isVideoItem = item is VideoItem
            if (isVideoItem && !isTransitioning) {
                playBtn.visibility = View.VISIBLE
                muteBtn?.visibility = View.VISIBLE
            } else {
                playBtn.visibility = View.GONE
                muteBtn?.visibility = View.GONE
            }
            if (isVideoItem) {
                // Resets the play button's selected state for every newly bound video.
                // onDetailVisible sets it and onExitAnimationStart clears it.
                playBtn.isSelected = false
            }
        }
    }

    override fun onDetailHidden() {
        if (!isTransitioning) {
            topBar.visibility = View.GONE
            playBtn.visibility = View.GONE
            muteBtn?.visibility = View.GONE
        }
    }

    override fun setupDetailView(root: View) {
        root.findViewById<ImageView>(R.id.select_detail_back).setOnClickListener(this)
        topBar = root.findViewById(R.id.select_detail_toolbar)
        topBar.setOnClickListener(this)
        checkBtn = root.findViewById(R.id.select_detail_check)
        checkBtn.setOnClickListener(this)
        // In single-pick mode the check button shows a finish icon, and no selectedItems observer
        // is attached.
        if (maxSelectCount == 1) {
            checkBtn.setImageResource(R.drawable.ic_preview_finish)
        }
        titleView = root.findViewById(R.id.select_detail_title)

        if (maxSelectCount != 1) {
            SelectionEvents.selectedItems.observe(
                viewLifecycleOwner,
                CallbackObserverWrapper(1, MediaListReplacer(this))
            )
        }
        playBtn = root.findViewById<AppCompatImageView>(R.id.detail_play_btn).apply {
            setOnClickListener(DetailClickListener(this@SelectDetailFragment, 0))
        }
        muteBtn = root.findViewById(R.id.cgallery_detail_video_mute)
        videoMuteManager =
            GalleryViewModelHolder.getSingletonInstance(
                root.context.applicationContext
            )
        videoMuteManager.setMuted(defaultMuted)
        muteBtn?.setOnClickListener(DetailClickListener(this, 1))
        if (j0_2.C(viewPager.context)) {
            viewPager.fitsSystemWindows = true
            root.findViewById<ViewGroup>(R.id.detail_layout).fitsSystemWindows = true
        }
        if (fullScreen) {
            topContentLayout = root.findViewById(R.id.detail_content_layout)
        }
        if (fullScreen) {
            root.context.apply {
                val resources = this.resources
                // Reads the platform status-bar height resource and falls back to 0 when the
                // identifier is not found.
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight =
                    if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
                // Push the content below the status bar
                val contentParams = topContentLayout?.layoutParams
                // Only margin layout params can take the offset. Other types are set back
                // unchanged.
                if (contentParams is ViewGroup.MarginLayoutParams) {
                    contentParams.topMargin = statusBarHeight
                }
                topContentLayout?.layoutParams = contentParams
                topContentLayout?.fitsSystemWindows = false
                // Adds a spacer of status-bar height, colored from the theme's systemBarBg
                // attribute, to the root. The spacer is added only when the root is a ViewGroup.
                View(this).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                    )
                    val attrs = intArrayOf(R.attr.systemBarBg)
                    val typedArray = obtainStyledAttributes(attrs)
                    val backgroundColor = typedArray.getColor(0, 0xffff00ff.toInt())
                    typedArray.recycle()
                    setBackgroundColor(backgroundColor)
                }.also {
                    if (root is ViewGroup) {
                        root.addView(it)
                    }
                }
            }
        }
        topView = root.findViewById(R.id.detail_top_view)
        toolbarTopView = root.findViewById(R.id.toolbar_top_view)
        // The toolbar spacer is sized to the status-bar height in every mode, not only in
        // full-screen mode.
        toolbarTopView.context.apply {
            val resources = this.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight =
                if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            toolbarTopView.layoutParams.apply {
                height = statusBarHeight
            }.also {
                toolbarTopView.layoutParams = it
            }
        }
    }

    override fun onDetailVisible() {
        playBtn.isSelected = true
    }

    override fun onExitAnimationStart() {
        playBtn.isSelected = false
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putInt(
            "${SelectDetailFragment::class.java.simpleName}key-max-select-count",
            maxSelectCount
        )
        // Posts the current index to the shared position LiveData. postValue delivers it later on
        // the main thread.
        SelectionEvents.currentPosition.postValue(currentIndex)
    }

    fun updateCheckState() {
        val contains = currentItem?.let {
            selectedItems.contains(it)
        } ?: false
        currentItem?.let {
            // Hidden when a minimum video duration applies and the item does not meet it
            val canSelect = !(minVideoDuration > 0L &&
                    (it !is ImageItem || TextUtils.equals(it.mimeType, "image/gif")) &&
                    (it !is VideoItem || it.duration < minVideoDuration) &&
                    !contains)
            checkBtn.visibility = (if (canSelect) View.VISIBLE else View.GONE)
        }
        // Set for a null item as well, where it becomes false.
        checkBtn.isSelected = contains
    }

    fun updateTitle() {
        // Passes the count to the format string as a string argument.
        titleView.text = getString(R.string.other_project_music_eq_selected_s, selectedItems.size.toString())
    }

    override fun isVideoPlayable(): Boolean {
        return true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.select_detail_back -> {
                activity?.onBackPressed()
            }

            R.id.select_detail_check -> {
                // Single-pick posts code 0 with the item and closes the activity without touching
                // selectedItems.
                if (maxSelectCount == 1) {
                    currentItem?.let {
                        EventBus.getDefault()
                            .post(MediaItemSelectedEvent(0, it))
                    }
                    activity?.finish()
                } else {
                    val currentItem = this.currentItem
                    if (currentItem != null) {
                        val contains = currentItem?.let { selectedItems.contains(it) } ?: false
                        if (contains) {
                            // Removal posts code 1 so listeners can drop the item.
                            selectedItems.remove(currentItem)
                            EventBus.getDefault().post(
                                MediaItemSelectedEvent(
                                    1,
                                    currentItem
                                )
                            )
                        } else if (selectedItems.size >= maxSelectCount && maxSelectCount != -1) {
                            context?.apply {
                                // Throttle the limit toast to once every 500 ms
                                val currentTimeMillis = System.currentTimeMillis()
                                // ToastThrottle.lastToastTime is shared state, so any toast shown
                                // within 500 ms through it suppresses this one.
                                if (currentTimeMillis - ToastThrottle.lastToastTime > 500L) {
                                    val message = getString(R.string.toast_limit_decos, maxSelectCount)
                                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                                    ToastThrottle.lastToastTime = currentTimeMillis
                                }
                            }
                        } else {
                            selectedItems.add(currentItem)
                            EventBus.getDefault()
                                .post(MediaItemSelectedEvent(0, currentItem))
                        }
                        // Runs after every multi-select change, including a refused add, so the
                        // button and title match selectedItems.
                        updateCheckState()
                        updateTitle()
                    }
                }
            }
        }
    }

    override fun isTransitionEnabled(): Boolean {
        return pendingRestore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the value saved in onSaveInstanceState under the same class-name-prefixed
            // key.
            maxSelectCount = savedInstanceState.getInt(
                "${SelectDetailFragment::class.java.simpleName}key-max-select-count",
            )
            pendingRestore = false
        }
        // Arguments are read after the restore, so fullScreen and minVideoDuration come from the
        // arguments each time.
        arguments?.let {
            fullScreen = it.getBoolean("key-full-screen")
            minVideoDuration = it.getLong("args-min-video-duration")
        }
        EventBusHelper.register(this)
    }

    override fun observeUiState() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        SelectionEvents.mediaItems.observe(
            viewLifecycleOwner,
            CallbackObserverWrapper(1, MediaListUpdater(this))
        )

        SelectionEvents.currentPosition.observe(
            viewLifecycleOwner,
            CallbackObserverWrapper(1, CurrentIndexObserver(this))
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectMinVideoDurationChanged(event: SelectMinVideoDurationChangedEvent) {
        minVideoDuration = event.videoDuration
    }
}
