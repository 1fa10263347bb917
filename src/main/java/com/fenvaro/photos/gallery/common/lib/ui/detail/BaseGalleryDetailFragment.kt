/*
 * Drives the controls layered over a full-screen media viewer built on BaseDetailFragment: the
 * toolbar, the bottom control bar, a video progress strip with scrolling thumbnails, a drag-up
 * detail panel, slideshow playback and screen-rotation control. setupDetailView must run first,
 * because it binds every lateinit view and builds the SlideShowPlayer that slideControl() returns.
 * The base class then drives bindItem, the visibility hooks, progress updates and the drag
 * callbacks. Menu actions on the current item either act at once or start another activity with a
 * request code, and onActivityResult finishes that work through MediaEditViewModel coroutines.
 * Flip mode, mute and full-screen settings come from preferences and arguments, and the rotation
 * lock is kept across saved state.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.j0_2
import com.fenvaro.banner.adapter.MultiActionClickListener
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.lib.photos.editor.view.TouchDispatcher
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.viewmodel.MediaEditViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.MoveMediaToAlbumAction
import com.fenvaro.photos.gallery.common.lib.viewmodel.replaceMediaItems
import com.fenvaro.photos.gallery.common.lib.viewmodel.moveMediaItemsToAlbum
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.fenvaro.photos.gallery.common.lib.viewmodel.saveMediaItems
import com.fenvaro.photos.gallery.common.lib.viewmodel.SaveMediaListAction
import com.fenvaro.photos.gallery.common.lib.viewmodel.UpdateMediaItemsAction2
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.detail.CameraDetailFragment
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import com.google.android.gms.internal.consent_sdk.z_2
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.f3_2
import selection.SelectionEvents
import sizeformat.FileSizeFormatter
import util.CollectionUtils
import java.io.File
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlinx.coroutines.f0_2
import android.widget.FrameLayout.LayoutParams as ContentLayoutParams
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import org.apache.commons.lang3.time.DateFormatUtils
import media.GalleryViewModelHolder
import prefs.SharePreferenceManager
import android.media.AudioManager
import print.ImagePrintHelper
import app.mediadetail.InputDialog
import com.fenvaro.photos.gallery.simple.ui.RenameInputValidator
import kotlin.jvm.internal.Ref
import app.slideshow.SlideShowPlayer
import app.slideshow.SlideShowSettings
import sweet.selfie.beauty.camera.ar.R
import com.fenvaro.photos.util.ApiLevelUtil
import com.fenvaro.photos.util.DurationFormatter as TimeUtils
import wallpaper.FlymeWallpaperHelper

/**
 * Subclasses supply the bottom menu through getBottomMenuResId and may override the open hooks,
 * such as onEditItemResult, onItemsChanged, isEditEnabled and startSlideShow; most lifecycle and
 * base-class hooks here are final.
 */
abstract class BaseGalleryDetailFragment : BaseDetailFragment() {
    companion object {
        const val DETAIL_FLAGS = 0

        /**
         * On Android R and later the rename is deferred: the name and path are stored on the
         * fragment and j0_2.H is called with request code 3, so onActivityResult case 3 renames
         * using those stored values. On older versions MediaEditViewModel renames at once and
         * reports to editCallback.
         */
        @JvmStatic
        fun renameMediaItem(
            fragment: BaseGalleryDetailFragment,
            item: MediaItem,
            newItemName: String,
            newItemPath: String
        ) {
            val mediaItems = arrayListOf(item)
            if (ApiLevelUtil.isAtLeastR()) {
                fragment.newItemName = newItemName
                fragment.newItemPath = newItemPath
                j0_2.H(fragment, mediaItems, 3)
            } else {
                fragment.mediaEditViewModel.renameMediaItem(
                    item, newItemName, newItemPath,
                    fragment.editCallback
                )
            }
        }
    }

    /**
     * These views are bound in setupDetailView; touching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var titleView: TextView
    lateinit var subTitleView: TextView
    lateinit var bottomControlBar: GalleryDetailBottomControlBar
    lateinit var toolbarGradientView: View
    lateinit var bottomGradientView: View
    lateinit var labelView: AppCompatTextView
    lateinit var playBtn: AppCompatImageView

    lateinit var videoProgressLayout: ViewGroup
    lateinit var videoTotalTimeView: TextView
    lateinit var videoCurrentTimeView: TextView
    lateinit var videoThumbView: VideoThumbnailView
    @JvmField var videoTimeLayout: View? = null
    lateinit var muteBtn: AppCompatImageView
    /**
     * Set for each video item in bindItem, and written back to the total-time view by
     * onDestroyDetail.
     */
    private var videoDuration: Long = 0L
    /**
     * While true, onProgressChanged ignores updates. bindItem, onExitAnimationStart and
     * onResumeDetail set it, and only onDetailVisible clears it.
     */
    @JvmField var videoPaused: Boolean = false
    private var dragDecorated: Boolean = false
    /**
     * Width of the whole thumbnail strip, which is mItemWidth times the thumbnail count chosen in
     * bindItem; onProgressChanged maps playback progress onto it.
     */
    @JvmField var thumbTotalWidth: Int = 0

    lateinit var dragBottomLayout: ViewGroup
    lateinit var dragAddLabelView: TextView
    lateinit var dragTimeView: TextView
    lateinit var dragNameView: TextView
    lateinit var dragSizeView: TextView
    lateinit var dragPathView: TextView
    lateinit var dragDetailLayout: View
    lateinit var topView: ViewGroup
    lateinit var toolbarTopView: View

    /**
     * Hold the pending rename target between renameMediaItem and onActivityResult case 3; reading
     * them before renameMediaItem has set them throws.
     */
    private lateinit var newItemName: String
    private lateinit var newItemPath: String
    /**
     * Created only in full-screen mode, so setDarkMode touches it only then.
     */
    private var statusBarView: View? = null

    @JvmField var dragging = false
    @JvmField var mMenuShowing = false
    @JvmField var mVideoPlaying = false
    @JvmField var mSeeking = false
    @JvmField var mScaling = false
    @JvmField var mInfoShowing = false
    @JvmField var mVideoTimeLocked = false
    @JvmField var mTouched = false
    @JvmField var mPreviousTouched = false
    private var fullScreen: Boolean = false
    @JvmField var isMuted = false
    /**
     * Rotation lock toggled by changeScreenRotateMode, saved under a class-specific key and
     * restored in onCreate.
     */
    private var screenLocked = false
    /**
     * True when z_2.i() returned non-null during setupDetailView; bindItem uses it to show the
     * badge on the edit button for videos.
     */
    protected var hasGalleryCallback = false

    var showRecyclerCheck: Boolean = false
    protected var showVideoEditorBtn: Boolean = true

    lateinit var slideShowPlayer: SlideShowPlayer
    val mediaEditViewModel: MediaEditViewModel by activityViewModels()
    /**
     * Items for a pending move: filled by request code 9 in onActivityResult and used when the
     * code 8 result arrives.
     */
    internal val selectedItems = ArrayList<MediaItem>()
    /**
     * Destination album kept from request code 9 until the code 8 result arrives.
     */
    private var targetAlbum: AlbumItem? = null
    private val detailCallback = CallbackRouter(0, this)
    private val menuItemListener0 = DetailMenuItemListener(this, 0)
    private val menuItemListener = DetailMenuItemListener(this, 1)
    private val editCallback = CallbackRouter(2, this)
    /**
     * Routes popup menu clicks to onMenuAction, whose Boolean result reports whether the id was
     * handled.
     */
    val menuItemClickListener = PopupMenu.OnMenuItemClickListener { onMenuAction(it) }
    var addLabelMenuItem: MenuItem? = null
    val detailHolder = DetailHolder(this)
    val holder = SystemBarHolder(this)

    lateinit var prefsHolder: SharePreferenceManager

    /** Mode flip screen*/
    private var drawableLandscape: Drawable? = null
    private var drawablePortrait: Drawable? = null
    /**
     * Read from the "key_screen_flip" preference in onAttach, with -1 when the preference is
     * absent. A value of 0, like accelerometerOff, makes the flip button toggle orientation
     * instead of locking it.
     */
    private var screenFlipMode: Int = -1
    /**
     * True when the system accelerometer_rotation setting reads 0, or is missing, because 0 is the
     * default passed to getInt.
     */
    private var accelerometerOff: Boolean = true

    abstract fun getBottomMenuResId(item: MediaItem): Int

    open fun isScreenFlipSupported(): Boolean = this !is CameraDetailFragment

    /**
     * A recycled current item gets the gift switch menu; any other item, or no item, gets the
     * standard detail toolbar menu.
     */
    open fun getToolbarMenuResId(): Int {
        val item = currentItem
        return if (item != null && item.isRecycled) {
            R.menu.menu_gift_switch
        } else {
            R.menu.menu_detail_toolbar
        }
    }

    /**
     * Dimmed mode hides the gradients and, for videos, the play button and progress strip, and it
     * shows the label view only while dimmed; undimmed reverses each of these. The status bar view
     * changes only in full-screen mode because it exists only then.
     */
    final override fun setDarkMode(dimmed: Boolean) {
        super.setDarkMode(dimmed)

        dragDecorated = true

        currentItem?.let { item ->
            if (item is VideoItem) {
                playBtn.isVisible = !dimmed
                videoProgressLayout.isVisible = !dimmed
            }
        }
        toolbarGradientView.isVisible = !dimmed
        bottomGradientView.isVisible = !dimmed
        if (fullScreen) {
            statusBarView?.isVisible = !dimmed
        }
        labelView.isVisible = dimmed
    }

    open fun onToolbarItemSelected(menuItem: MenuItem): Boolean = false

    /** The bottom "more" menu's items that every viewer has. */
    open fun onMenuAction(menuItem: MenuItem): Boolean {
        // Returns false when there is no current item or the id is unknown, so callers or
        // subclasses can handle it; every matched id returns true.
        val item = currentItem ?: return false
        when (menuItem.itemId) {
            R.id.cgallery_detail_action_slideShow -> startSlideShow()
            R.id.cgallery_detail_action_add_label -> showAddLabelDialog(item)
            R.id.cgallery_detail_action_setAsWallpaper -> setAsWallpaper(item)
            R.id.cgallery_detail_action_print -> showPrintDialog(item)
            R.id.cgallery_detail_action_rename -> showRenameDialog(item)
            R.id.cgallery_detail_action_info -> detailCallback.onInfoClick()
            else -> return false
        }
        return true
    }

    override fun isFullScreen() = fullScreen

    open fun onEditItemResult(item: MediaItem?) {}

    open fun onItemsChanged(items: List<MediaItem>) {}

    open fun openPrivateItem(mediaItem: MediaItem) {}

    open fun isEditEnabled(): Boolean = true

    open fun showMoreMenu() = detailCallback.onMoreClick(bottomControlBar.mMoreLayout)

    /**
     * Rebinds all controls for the newly shown item; a null item leaves the views as they were,
     * apart from the two reset flags.
     */
    final override fun bindItem(item: MediaItem?) {
        // Progress updates are ignored until onDetailVisible clears this.
        videoPaused = true
        dragDecorated = false
        item?.let { mediaItem ->
            titleView.post(DetailInfoUpdater(this, mediaItem, 0))
            bottomControlBar.mFavorited = mediaItem.favorite
            bottomControlBar.post(DetailInfoUpdater(this, mediaItem, 1))
            val label = mediaItem.label
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the add-label
            // prompt in the drag panel and a blank label view.
            if (!TextUtils.isEmpty(label)) {
                labelView.text = label
                dragAddLabelView.text = label
            } else {
                dragAddLabelView.setText(R.string.detail_drag_add_label)
                labelView.text = ""
            }
            dragNameView.text = mediaItem.displayName
            // Recycled and private items hide their path in the drag panel.
            if (mediaItem.isRecycled || mediaItem.isPrivate) {
                dragPathView.isVisible = false
            } else {
                dragPathView.isVisible = true
                dragPathView.text = mediaItem.path
            }
            val format = DateFormatUtils.format(mediaItem.dateTaken, "yyyy/MM/dd HH:mm:ss")
            dragTimeView.text = format
            val builder = StringBuilder()
            // A negative stored size is treated as unknown, and the size is then read from the
            // file on disk when a path exists; File.length() returns 0 for a missing file.
            var size = mediaItem.size.toLong()
            if (size < 0L && mediaItem.path != null) {
                size = File(mediaItem.path!!).length()
            }
            builder.append(FileSizeFormatter.formatFileSize(size))
            // Dimensions are appended only when both are nonzero. For example, width 4000 and
            // height 3000 give the formatted size, two spaces, then "4000 X 3000"; a zero in
            // either leaves the size text alone.
            val width = mediaItem.width
            if (width != 0) {
                val height = mediaItem.height
                if (height != 0) {
                    builder.append("  ")
                    builder.append(width)
                    builder.append(" X ")
                    builder.append(height)
                }
            }
            dragSizeView.text = builder.toString()

            dragBottomLayout.post(DetailViewUpdater(this, 1))

            val isVideo = mediaItem is VideoItem

            // Video controls stay hidden during a transition or while the slideshow plays, because
            // hasTransitionPending reports slideControl().playing.
            if (isVideo && !isTransitioning && !hasTransitionPending()) {
                playBtn.isVisible = true
                videoProgressLayout.isVisible = true
            } else {
                playBtn.isGone = true
                videoProgressLayout.isGone = true
            }

            // requireContext throws IllegalStateException when the fragment is detached; the catch
            // only logs it, so binding continues.
            try {
                val isLandscape = j0_2.C(requireContext())

                // The wallpaper and print toolbar items are hidden for videos and shown for other
                // items, and only when j0_2.C returns false.
                if (!isLandscape) {
                    toolbar.menu.findItem(R.id.cgallery_detail_action_setAsWallpaper)?.also { menuItem ->
                        menuItem.isVisible = !isVideo
                    }
                    toolbar.menu.findItem(R.id.cgallery_detail_action_print)?.also { menuItem ->
                        menuItem.isVisible = !isVideo
                    }
                }
            } catch (e: IllegalStateException) {
                Log.e("BaseGalleryDetailFragment", "showVideoLayout: $e")
            }

            if (isVideo) {
                val videoItem = mediaItem as VideoItem

                playBtn.isSelected = false
                // Pausing the slideshow here stops it advancing while a video is bound.
                slideControl().paused = true

                videoDuration = videoItem.duration
                videoTotalTimeView.text = TimeUtils.formatDuration(videoDuration)
                videoCurrentTimeView.text = TimeUtils.formatDuration(0L)

                videoThumbView.scrollToPosition(0)

                // The thumbnail count is videoDuration / 1000 / 2 clamped to 1..20. For example,
                // 30000 gives 15, 100000 gives 50 and so 20, and anything under 2000 gives 0 and
                // so 1.
                val count: Int = videoDuration.run {
                    val temp = this / 1000L / 2
                    if (temp >= 20L) {
                        20
                    } else if (temp > 0L) {
                        temp.toInt()
                    } else {
                        1
                    }
                }
                thumbTotalWidth = videoThumbView.mItemWidth * count

                // Thumbnails load only when the item has a content URI; the duration passed to the
                // loader is videoDuration multiplied by 1000.
                videoItem.getContentUri()?.let { uri ->
                    videoThumbView.loadThumbnails(
                        uri,
                        videoDuration * 1000L,
                        count
                    )
                }
            }

            // The edit button shows only when isEditEnabled() holds and the item is an image, or a
            // video while showVideoEditorBtn (from the "key-show-video-editor-btn" argument) is
            // true.
            if (isEditEnabled() && ((isVideo && showVideoEditorBtn) || mediaItem is ImageItem)) {
                bottomControlBar.mEditLayout.isVisible = true
            } else {
                bottomControlBar.mEditLayout.isGone = true
            }

            // The badge is posted so it applies after the bar's pending layout; it shows only for
            // videos when a gallery callback was found.
            val showAdAgainAd = isVideo && hasGalleryCallback
            bottomControlBar.mEditAdIcon.post {
                bottomControlBar.mEditAdIcon.isVisible = showAdAgainAd
            }
        }

    }

    /**
     * Shows the controls for the current item unless a transition is running; this method only
     * ever makes the progress strip visible and never hides it.
     */
    final override fun onPrepareDetail() {
        if (!isTransitioning) {
            toolbar.isVisible = true
            val item = currentItem
            val isVideo = item is VideoItem
            playBtn.isVisible = isVideo
            bottomControlBar.isVisible = true
            toolbarGradientView.isVisible = true
            bottomGradientView.isVisible = true
            if (isVideo) {
                videoProgressLayout.isVisible = true
            }
        }
    }

    /**
     * Counterpart of onPrepareDetail that hides the same controls; it is also skipped during a
     * transition.
     */
    final override fun onDetailHidden() {
        if (!isTransitioning) {
            toolbar.isGone = true
            bottomControlBar.isGone = true
            playBtn.isGone = true
            toolbarGradientView.isGone = true
            bottomGradientView.isGone = true
            videoProgressLayout.isGone = true
        }
    }

    /**
     * Binds every view and listener and the slideshow player, reads the themed flip icons, chooses
     * the toolbar menu and where the gift icon goes, and in full-screen mode inserts a coloured
     * view the height of the status bar.
     */
    override fun setupDetailView(view: View) {
        z_2.i()?.let { callback ->
            callback.cGalleryCallback
        }
        hasGalleryCallback = z_2.i() != null

        val context = view.context
        // Each TypedArray is recycled right after reading, which returns its pooled storage.
        context.obtainStyledAttributes(
            intArrayOf(
                R.attr.detailScreenFlipRotateIcon,
            )
        ).also { ta ->
            drawableLandscape = ta.getDrawable(0)
            ta.recycle()
        }
        context.obtainStyledAttributes(
            intArrayOf(
                R.attr.detailScreenFlipUnlockIcon,
            )
        ).also { ta ->
            drawablePortrait = ta.getDrawable(0)
            ta.recycle()
        }

        toolbar = view.findViewById(R.id.gallery_detail_toolbar)
        toolbar.setNavigationOnClickListener(GalleryDetailClickListener(this, 0))

        titleView = view.findViewById(R.id.tv_title)
        subTitleView = view.findViewById(R.id.tv_subtitle)

        bottomControlBar = view.findViewById(R.id.gallery_detail_bottom_bar)
        bottomControlBar.setMCallback(detailCallback)
        bottomControlBar.mMoreLayout.setOnClickListener { showMoreMenu() }

        toolbarGradientView = view.findViewById(R.id.toolbar_gradient)
        bottomGradientView = view.findViewById(R.id.bottom_bar_gradient_banner)

        labelView = view.findViewById(R.id.detail_label)

        val settings = SlideShowSettings.getInstance(view.context)
        // slideControl is lateinit and slideControl() reads it, so this must run before bindItem,
        // onDetailVisible or hasTransitionPending are called.
        slideShowPlayer = SlideShowPlayer(
            settings,
            viewPager,
            items,
            detailHolder
        )
        playBtn = view.findViewById(R.id.detail_play_btn)
        playBtn.setOnClickListener(GalleryDetailClickListener(this, 1))

        videoProgressLayout = view.findViewById(R.id.video_progress_layout)
        videoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        videoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
        videoThumbView = view.findViewById(R.id.video_thumb_list)
        videoTimeLayout = view.findViewById(R.id.video_time_layout)
        videoThumbView.mItemWidthChangeListener = MediaItemSyncListener(this, 0)
        videoThumbView.setOnTouchListener(TouchDispatcher(this, 1))
        videoThumbView.addOnScrollListener(
            androidx.recyclerview.widget.z_2(this, 8)
        )

        muteBtn = view.findViewById(R.id.cgallery_detail_video_mute)
        // The mute button is selected when sound is on, so its selected state is the inverse of
        // isMuted.
        muteBtn.isSelected = !isMuted

        // The holder receives the stored mute state before any playback, and the click listener
        // receives both this fragment and the holder.
        GalleryViewModelHolder.getInstance(muteBtn.context).also { holder ->
            holder.setMute(isMuted)
            muteBtn.setOnClickListener(MultiActionClickListener(1, this, holder))
        }

        //setup orientation
        try {
            // When j0_2.C returns true, the banner and subtitle are hidden and the pager and root
            // view fit system windows; otherwise the reverse.
            val isLandscape = j0_2.C(requireContext())
            bannerAdLayout.isVisible = !isLandscape
            subTitleView.isVisible = !isLandscape
            viewPager.setFitsSystemWindows(isLandscape)
            requireView().setFitsSystemWindows(isLandscape)
        } catch (e: IllegalStateException) {
            Log.e("BaseGalleryDetailFragment", "setupOrientation: $e")
        }

        var iconView: GiftSwitchView? = null

        //setup Main toolbar menu
        if (!j0_2.C(toolbar.context)) {
            toolbar.inflateMenu(getToolbarMenuResId())
            toolbar.setOnMenuItemClickListener(menuItemListener)
            val giftSwitchItem = toolbar.menu.findItem(R.id.menu_gift_switch)
            if (giftSwitchItem != null) {
                val giftSwitchView =
                    layoutInflater.inflate(R.layout.layout_toolbar_gift_item, null)
                iconView = giftSwitchView.findViewById(R.id.iv_gift_cover)
                // The gift item and icon show only when CollectionUtils.isGiftEnabled() is true,
                // f3_2.k() is false and f3_2.m() is false; any other combination hides both.
                if (CollectionUtils.isGiftEnabled() && !f3_2.k()) {
                    if (!f3_2.m(toolbar.context)) {
                        iconView?.isVisible = true
                        f3_2.w(
                            activity,
                            giftSwitchItem,
                            iconView
                        )
                        giftSwitchItem.isVisible = true
                    } else {
                        iconView?.isGone = true
                        giftSwitchItem.isVisible = false
                    }
                } else {
                    iconView?.isGone = true
                    giftSwitchItem.isVisible = false
                }
            }
        } else {
            toolbar.inflateMenu(R.menu.menu_empty)
            iconView = bottomControlBar.findViewById(R.id.iv_gift_cover)
            if (iconView != null) {
                lifecycle.addObserver(iconView)
            }
            if (CollectionUtils.isGiftEnabled() && !f3_2.k()) {
                if (!f3_2.m(toolbar.context)) {
                    f3_2.x(activity, iconView)
                    iconView?.isVisible = true
                } else {
                    iconView?.isGone = true
                }
            } else {
                iconView?.isGone = true
            }
        }

        // The icon is registered as a lifecycle observer so it follows this fragment's lifecycle.
        if (iconView != null) {
            lifecycle.addObserver(iconView)
        }

        //setup screen flip mode
        updateScreenFlipIcon(context)

        if (fullScreen) {
            val resources = view.context.resources
            // getIdentifier returns 0 when the platform dimen is absent, and the height then falls
            // back to 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) (resources.getDimensionPixelSize(resourceId)) else 0

            val detailContentLayout: ViewGroup = view.findViewById(R.id.detail_content_layout)
            val layoutParams = detailContentLayout.layoutParams
            // The top margin is set only when the content layout's params are FrameLayout params;
            // other params are left unchanged.
            if (layoutParams is ContentLayoutParams) {
                layoutParams.topMargin = statusBarHeight
            }

            // Fitting system windows is turned off so that the top margin alone reserves room for
            // the status bar, which the added view fills.
            detailContentLayout.setFitsSystemWindows(false)

            bannerAdLayout.setFitsSystemWindows(false)

            val windowInsetView =
                View(view.context).also { statusView ->
                    statusView.layoutParams = ContentLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                    )
                    val ta =
                        view.context.obtainStyledAttributes(intArrayOf(R.attr.systemBarBg))
                    // Magenta is the fallback colour when the theme lacks systemBarBg.
                    val statusBarColor = ta.getColor(0, Color.MAGENTA)
                    ta.recycle()
                    statusView.setBackgroundColor(statusBarColor)
                    (view as? ViewGroup)?.addView(statusView)
                }
            statusBarView = windowInsetView
        }

        dragBottomLayout = view.findViewById(R.id.drag_bottom_layout)
        dragAddLabelView = view.findViewById(R.id.detail_drag_add_label)
        dragTimeView = view.findViewById(R.id.detail_drag_item_time)
        dragNameView = view.findViewById(R.id.detail_drag_item_name)
        dragSizeView = view.findViewById(R.id.detail_drag_item_size)
        dragPathView = view.findViewById(R.id.detail_drag_item_path)
        dragDetailLayout = view.findViewById(R.id.detail_drag_detail_layout)
        dragDetailLayout.setOnClickListener(GalleryDetailClickListener(this, 2))

        dragAddLabelView.setOnClickListener(GalleryDetailClickListener(this, 3))

        topView = view.findViewById(R.id.detail_top_view)

        toolbarTopView = view.findViewById(R.id.toolbar_top_view)

        // toolbarTopView is sized to the status bar height in every mode, and to 0 when the dimen
        // is missing.
        dragAddLabelView.context.resources.run {
            val resourceId = getIdentifier("status_bar_height", "dimen", "android")
            var statusBarHeight = 0
            if (resourceId > 0) {
                statusBarHeight = getDimensionPixelSize(resourceId)
            }
            val layoutParams = toolbarTopView.layoutParams
            layoutParams.height = statusBarHeight
            toolbarTopView.layoutParams = layoutParams
        }
    }

    /**
     * Computes dragOffset, the negative distance the drag panel moves up, from where the displayed
     * image's bottom edge falls on screen.
     */
    final override fun onImageSizeChanged(imageWidth: Int, imageHeight: Int) {
        val context = context ?: return

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen height comes from the window bounds on R and later, and from the display's real
        // size before that.
        val screenHeight = if (ApiLevelUtil.isAtLeastR()) {
            wm.currentWindowMetrics.bounds.height()
        } else {
            val defaultDisplay = wm.defaultDisplay
            val point = Point()
            defaultDisplay.getRealSize(point)
            point.y
        }

        val top: Float
        if (!j0_2.C(context)) {
            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
            val widthPixels = Resources.getSystem().displayMetrics.widthPixels
            val minSide = if (widthPixels <= heightPixels) widthPixels else heightPixels
            val imageH = imageHeight.toFloat()
            var halfImageHeight = imageH / 2.0f
            // Images smaller than both the short side and the screen height are scaled up before
            // measuring. For example, a 540 x 600 image on a 1080-wide, 2400-high screen has
            // half-height 300, multiplied by min(2.0, 4.0), giving 600.
            if (imageWidth < minSide && imageHeight < screenHeight) {
                halfImageHeight *= min(minSide * 1.0f / imageWidth, screenHeight * 1.0f / imageH)
            }
            val halfScreenHeight = screenHeight / 2
            // offset is how far the panel top sits below the image's bottom edge. With half screen
            // 1200 and half image 600, a panel top of 2000 gives 200, and then the detail layout's
            // top is added.
            val offset = dragBottomLayout.top - (halfScreenHeight + halfImageHeight)
            top = offset + dragDetailLayout.top
        } else {
            top = 0f
        }
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        // extraHeight is screenHeight minus the longer side reported by the system display
        // metrics.
        val extraHeight = screenHeight - (if (widthPixels >= heightPixels) widthPixels else heightPixels)
        // With a positive top, the panel moves by the detail layout's height plus top plus
        // extraHeight; otherwise it moves by the whole drag panel height.
        val distance = if (top > 0f) {
            dragDetailLayout.height + top + extraHeight
        } else {
            dragBottomLayout.height.toFloat()
        }
        dragOffset = -distance
    }

    /**
     * Pauses the slideshow and lets progress updates resume; unless a transition is running, it
     * also posts DetailViewUpdater with a 2000 ms delay.
     */
    final override fun onDetailVisible() {
        slideControl().paused = true

        videoPaused = false
        playBtn.isSelected = true
        if (!isTransitioning) {
            playBtn.postDelayed(DetailViewUpdater(this, 0), 2000L)
        }
    }

    /**
     * Resumes the slideshow and resets the video strip and the current time to zero while the
     * viewer exits.
     */
    final override fun onExitAnimationStart() {
        slideControl().paused = false

        videoPaused = true
        playBtn.isSelected = false
        videoCurrentTimeView.text = TimeUtils.formatDuration(0L)
        videoThumbView.scrollToPosition(0)
    }

    final override fun onResumeDetail() {
        playBtn.isSelected = false
        videoPaused = true
    }

    final override fun hasTransitionPending(): Boolean = slideControl().playing

    /**
     * Keeps the thumbnail strip scrolled with playback; moveWidth is the share of thumbTotalWidth
     * already played. For example, with thumbTotalWidth 1500, progress at half the duration,
     * mHalfScreenWidth 540 and mItemWidth 100, moveWidth is 750 and d is 210, so the strip scrolls
     * to item 3 at offset -10. Up to 540, it stays on item 0 shifted by -moveWidth.
     */
    final override fun onProgressChanged(progress: Long, duration: Long) {
        if (!videoPaused) {
            videoCurrentTimeView.text = TimeUtils.formatDuration(progress)

            val manager = (videoThumbView.layoutManager as LinearLayoutManager)
            val moveWidth = thumbTotalWidth * (progress * 1.0f / duration)
            var itemIndex = if (moveWidth <= videoThumbView.mHalfScreenWidth) {
                0
            } else {
                (moveWidth - videoThumbView.mHalfScreenWidth).let { d ->
                    (d / videoThumbView.mItemWidth).toInt().plus(1)
                }
            }
            var offset = if (moveWidth <= videoThumbView.mHalfScreenWidth) {
                moveWidth
            } else {
                (moveWidth - videoThumbView.mHalfScreenWidth).let { d ->
                    (d % videoThumbView.mItemWidth)
                }
            }
            manager.scrollToPositionWithOffset(itemIndex, -offset.toInt())
        }
    }

    final override fun onDestroyDetail() {
        videoTotalTimeView.text = TimeUtils.formatDuration(videoDuration)
    }

    /**
     * The lock key is prefixed with the runtime class's simple name, so each subclass saves and
     * restores its own entry; SelectionEvents also receives the current index.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        SelectionEvents.setPosition(currentIndex)
        val key = javaClass.simpleName + "key-screen-locked"
        outState.putBoolean(key, screenLocked)
    }

    /**
     * Completes actions that needed another activity. Only RESULT_OK with a current item does
     * anything, and unknown request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            currentItem?.let { item ->
                val callback = editCallback
                when (requestCode) {
                    // Codes 2 and 4 act only on R and later; below R their results are dropped.
                    2 -> {
                        if (ApiLevelUtil.isAtLeastR()) {
                            mediaEditViewModel.let { viewModel ->
                                viewModel.viewModelScope.launch { viewModel.saveMediaItems(arrayListOf(item)) }
                            }
                        }
                    }

                    3 -> {
                        // Uses the newItemName and newItemPath that renameMediaItem set before it
                        // started request 3.
                        mediaEditViewModel.renameMediaItem(
                            item,
                            newItemName,
                            newItemPath,
                            callback
                        )
                    }

                    4 -> {
                        if (ApiLevelUtil.isAtLeastR()) {
                            mediaEditViewModel.let { viewModel ->
                                viewModel.viewModelScope.launch { UpdateMediaItemsAction2(viewModel, arrayListOf(item))() }
                            }
                        }
                    }

                    // Clears isRecycled, then starts the replace and the save as two separately
                    // launched coroutines.
                    7 -> {
                        item.isRecycled = false
                        mediaEditViewModel.let { viewModel ->
                            viewModel.viewModelScope.launch { viewModel.replaceMediaItems(arrayListOf(item)) }
                            viewModel.viewModelScope.launch { SaveMediaListAction(viewModel, arrayListOf(item))() }
                        }
                    }

                    // Second step of a move on R and later: moves selectedItems to the album
                    // stored by code 9; nothing happens if targetAlbum is null.
                    8 -> {
                        targetAlbum?.let { album ->
                            mediaEditViewModel.let { vm -> vm.viewModelScope.launch { vm.moveMediaItemsToAlbum(album, selectedItems, callback) } }
                        }
                    }
                    //move
                    9 -> {
                        // Picking the item's own bucket only shows a toast. Otherwise, on R and
                        // later, the item and album are stored and j0_2.H is called with code 8,
                        // whose result comes back to case 8; older versions move at once.
                        data?.getParcelableExtra<AlbumItem>("key-result-pick-album")?.let { album ->
                            if (item.bucketId != album.bucketId) {
                                targetAlbum = album
                                selectedItems.clear()
                                selectedItems.addAll(listOf(item))
                                //check write for move item
                                if (ApiLevelUtil.isAtLeastR()) {
                                    j0_2.H(
                                        this,
                                        selectedItems,
                                        8
                                    )
                                } else {
                                    mediaEditViewModel.let { vm -> vm.viewModelScope.launch { vm.moveMediaItemsToAlbum(album, arrayListOf(item), callback) } }
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    R.string.cgallery_toast_move_same_album,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    //copy
                    16 -> {
                        // Copy result: the picked album goes to MoveMediaToAlbumAction, and the
                        // success toast shows right after the launch, before that coroutine
                        // finishes.
                        data?.run {
                            getParcelableExtra<AlbumItem>("key-result-pick-album")?.let { album ->
                                mediaEditViewModel.let { viewModel ->
                                    viewModel.viewModelScope.launch { MoveMediaToAlbumAction(viewModel, album, arrayListOf(item))() }
                                }
                                Toast.makeText(context, R.string.copy_succeed, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads flip mode, the auto-rotate state and the mute preference before onCreate and view
     * setup read them; mute defaults to true.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        //flip mode
        prefsHolder = SharePreferenceManager.getInstance(context)
        audioManager = context.getSystemService(AudioManager::class.java)
        screenFlipMode = prefsHolder.preferences.getInt("key_screen_flip", -1)
        accelerometerOff =
            Settings.System.getInt(context.contentResolver, "accelerometer_rotation", 0) == 0
        isMuted = prefsHolder.preferences.getBoolean("key-video-play-mute", true)
    }

    /**
     * fullScreen must be known here because setupDetailView reads it when building the views.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            fullScreen = getBoolean("key-full-screen")
            showRecyclerCheck = getBoolean("key-show-recycler_check")
            showVideoEditorBtn = getBoolean("key-show-video-editor-btn", true)
        }
        savedInstanceState?.run {
            val key = this@BaseGalleryDetailFragment.javaClass.simpleName + "key-screen-locked"
            screenLocked = getBoolean(key)
        }
    }

    /**
     * Values that are not a MediaItem reach onEditItemResult as null.
     */
    final override fun observeUiState() {
        super.observeUiState()
        this.mediaEditViewModel.liveData.observe(
            this.viewLifecycleOwner,
            Observer<Any?> { onEditItemResult(it as? MediaItem) }
        )
    }

    /**
     * onSlideOffset sets translationY to height plus offset, so this compares the slide offset
     * with half of dragOffset. For example, with dragOffset -400, an offset of -250 gives 250 >
     * 200, which returns true.
     */
    final override fun isImmersiveEnabled(): Boolean =
        dragBottomLayout.height.let { h ->
            (dragBottomLayout.translationY - h).absoluteValue > (dragOffset / 2).absoluteValue
        }

    /**
     * The bottom bar is the overlay only when j0_2.C returns false; otherwise there is no overlay.
     */
    final override fun getOverlayView(): ViewGroup? =
        if (!j0_2.C(bottomControlBar.context)) {
            bottomControlBar
        } else {
            null
        }

    final override fun getDetailContainer(): ViewGroup = topView

    override fun isVideoPlayable(): Boolean = this !is CameraDetailFragment

    /**
     * Recycled and private items cannot be dismissed by dragging; with no current item, dragging
     * is allowed.
     */
    final override fun isDragDismissEnabled(): Boolean = currentItem?.let { item ->
        !(item.isRecycled || item.isPrivate)
    } ?: true

    /**
     * Undoes getDragProgress when the drag ends: the controls reappear unless a transition is
     * running, paging is re-enabled, video looping is turned off and the drag panel is hidden.
     */
    final override fun onImmersiveChanged() {
        if (!isTransitioning) {
            getDetailContainer().visibility = View.VISIBLE
            getOverlayView()?.visibility = View.VISIBLE
            if (currentItem != null && currentItem is VideoItem) {
                videoProgressLayout.visibility = View.VISIBLE
                playBtn.visibility = View.VISIBLE
            }
            val context = bannerAdLayout.context
            if (!j0_2.C(context)) {
                bannerAdLayout.isVisible = true
            }
        } else {
            labelView.isVisible = true
        }
        viewPager.isUserInputEnabled = true
        getCurrentFragment()?.let { fragment ->
            if (fragment.mediaItem is VideoItem) {
                fragment.videoView?.setLoop(false)
            }
        }
        dragBottomLayout.isVisible = false
        dragging = false
    }

    /**
     * With offset 0 the panel sits one panel height below its layout position, and negative
     * offsets pull it up.
     */
    final override fun onSlideOffset(offset: Float) {
        dragBottomLayout.translationY = dragBottomLayout.height + offset
    }

    final override fun onDismissAnimationStart() {
        slideControl().stopPlayback()
    }

    /**
     * Called as a drag begins: hides the controls, disables paging, loops the current video and
     * shows the drag panel, then returns the dragOffset computed in onImageSizeChanged.
     */
    final override fun getDragProgress(): Float {
        dragging = true

        if (isTransitioning) {
            labelView.isGone = true
            holder.hide()
        }

        getDetailContainer().isGone = true
        getOverlayView()?.isGone = true
        if (videoProgressLayout.isVisible) {
            videoProgressLayout.isGone = true
        }
        viewPager.isUserInputEnabled = false
        playBtn.isGone = true
        getCurrentFragment()?.let { fragment ->
            if (fragment.mediaItem is VideoItem) {
                fragment.videoView?.setLoop(true)
            }
        }
        dragBottomLayout.isVisible = true
        bannerAdLayout.isGone = true

        return dragOffset
    }

    /**
     * Negative travel distance of the drag panel, set by onImageSizeChanged; it stays 0 until that
     * method runs.
     */
    private var dragOffset: Float = 0f

    /**
     * Slides the drag panel back down by its own height.
     */
    fun playAnimHide() = dragBottomLayout.animate().translationY(dragBottomLayout.height.toFloat()).start()

    /**
     * In toggle mode, when flip mode is 0 or auto-rotate is off, each call requests the
     * orientation opposite to what j0_2.C reports. Otherwise each call alternates between locking
     * the current orientation and returning to SCREEN_ORIENTATION_USER. The icon is refreshed
     * afterwards.
     */
    fun changeScreenRotateMode() {
        try {
            val context = requireContext()
            val isLandscape = j0_2.C(context)
            if (screenFlipMode == 0 || accelerometerOff) {
                val orientation = if (!isLandscape) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                activity?.requestedOrientation = orientation
            } else {
                activity?.let { a ->
                    if (!screenLocked) {
                        screenLocked = true
                        val orientation = if (isLandscape) {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        a.requestedOrientation = orientation
                    } else {
                        screenLocked = false
                        a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
            }
            updateScreenFlipIcon(context)
        } catch (e: IllegalStateException) {
            Log.e("BaseGalleryDetailFragment", "changeScreenRotateMode: $e")
        }
    }

    /**
     * Exactly Android O hides the flip control on both the toolbar and the bottom bar. The icon
     * goes on the toolbar item when j0_2.C returns false and the item exists, and on the bottom
     * bar otherwise. Toggle mode always shows the rotate icon, while lock mode shows the lock icon
     * only while locked.
     */
    fun updateScreenFlipIcon(context: Context) {
        if (!isScreenFlipSupported()) {
            return
        }
        val item =
            toolbar.menu.findItem(R.id.cgallery_detail_action_scree_flip)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            item?.isVisible = false
            bottomControlBar.screenFlipLayout.isGone = true
            return
        }
        if (screenFlipMode == 0 || accelerometerOff) {
            drawableLandscape?.also { drawable ->
                if (!j0_2.C(context) && item != null) {
                    item.isVisible = true
                    item.icon = drawable
                } else {
                    bottomControlBar.screenFlipIcon.setImageDrawable(drawable)
                }
            }
        } else {
            if (!j0_2.C(context) && item != null) {
                item.isVisible = (true)

                if (!screenLocked) {
                    drawablePortrait?.let { drawable ->
                        item.icon = drawable
                    }
                } else {
                    item.setIcon(R.drawable.ic_nav_rotation_lock)
                }
            } else {
                if (screenLocked) {
                    bottomControlBar.screenFlipIcon.setImageResource(R.drawable.ic_nav_rotation_lock)
                } else {
                    drawablePortrait?.let { drawable ->
                        bottomControlBar.screenFlipIcon.setImageDrawable(drawable)
                    }
                }
            }
        }
    }

    /**
     * The listener is attached directly to the new dialog instance, and the item is passed under
     * "args-items".
     */
    fun showAddLabelDialog(item: MediaItem) {
        AddLabelDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("args-items", item)
            }
            labelListener = DetailCallback(this@BaseGalleryDetailFragment)
        }.also { fragment ->
            fragment.show(childFragmentManager, AddLabelDialogFragment::class.java.simpleName)
        }
    }

    /** Asks for the item's new name in its folder (RenameInputValidator's rules); renameMediaItem renames it. */
    fun showRenameDialog(item: MediaItem) {
        val context = context ?: return
        // Items without a path return without showing a dialog.
        val file = File(item.path ?: return)
        InputDialog(context).apply {
            setTitle(R.string.cgallery_detail_rename)
            editText.setText(file.nameWithoutExtension)
            // A file without an extension passes null rather than an empty string; both values are
            // wrapped in Ref holders for RenameInputValidator.
            val extension = Ref.ObjectRef<Any?>().apply { element = file.extension.ifEmpty { null } }
            val directory = Ref.ObjectRef<Any?>().apply { element = file.parent }
            callback = RenameInputValidator(extension, directory, { name, path ->
                renameMediaItem(this@BaseGalleryDetailFragment, item, name, path)
            }, context)
            show()
        }
    }

    /**
     * The print job name falls back to the app's print string when the item has no display name.
     */
    fun showPrintDialog(item: MediaItem) {
        activity?.let { activity ->
            ImagePrintHelper(activity).also { printHelper ->
                printHelper.scaleMode = 1
                item.let { mediaItem ->
                    printHelper.printImage(
                        mediaItem.getMediaUri(),
                        mediaItem.displayName
                            ?: activity.getString(R.string.fenvaro_print)
                    )
                }
            }
        }
    }

    /**
     * Images are sent by media URI and videos by content URI; any other type gets an intent with
     * no data. A failed start, such as when no app can handle the intent, shows a toast chosen by
     * item type.
     */
    fun editWithOtherApp(item: MediaItem) {
        val context = activity ?: return
        val intent = Intent(Intent.ACTION_EDIT)
        val isImage = item is ImageItem
        if (isImage) {
            intent.setDataAndType(item.getMediaUri(), "image/*")
        } else if (item is VideoItem) {
            intent.setDataAndType(item.getContentUri(), "video/*")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.flags = 1
        } else {
            intent.flags = 3
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            if (isImage) {
                Toast.makeText(context, R.string.simple_gallery_no_editor_found, Toast.LENGTH_SHORT).show()
            } else if (item is VideoItem) {
                Toast.makeText(context, R.string.cgallery_toast_noVideoEditor, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Requires an attached context. Where Build.DISPLAY contains the checked marker, a helper sets
     * the wallpaper from the file path; otherwise a chooser is offered with the item's content
     * URI, its MIME type and read permission.
     */
    fun setAsWallpaper(item: MediaItem) {
        if (context != null) {
            if (Build.DISPLAY.contains("Flyme")) {
                FlymeWallpaperHelper.setWallpaper(this, item.path)
            } else {
                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.setDataAndType(item.getContentUri(), item.mimeType)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.fenvaro_set_as)
                    )
                )
            }
        }
    }

    /**
     * A video is stopped first; the picker result returns as request code 16, handled as a copy.
     */
    fun pickAlbumForCopy(item: MediaItem) {
        if (item is VideoItem) {
            getCurrentFragment()?.stopVideoIfPlaying()
            playBtn.isSelected = false
        }
        pickAlbum(16, item)
    }

    /**
     * A video is stopped first; the picker result returns as request code 9, which starts a move.
     */
    fun pickAlbumForMove(item: MediaItem) {
        if (item is VideoItem) {
            getCurrentFragment()?.stopVideoIfPlaying()
            playBtn.isSelected = false
        }
        pickAlbum(9, item)
    }

    /**
     * The picked album comes back under "key-result-pick-album". The extras are this fragment's
     * own arguments bundle when one exists, so the two flags are also written into it.
     */
    fun pickAlbum(requestCode: Int, item: MediaItem) {
        val intent = Intent(context, GalleryPickerActivity::class.java)
        val supportMoviesDir = item is VideoItem
        val args = arguments ?: Bundle()
        args.putBoolean("supportMoviesDir", supportMoviesDir)
        args.putBoolean("key-select-album", true)
        intent.putExtras(args)
        startActivityForResult(
            intent, requestCode,
            null
        )
    }

    /**
     * A video that is not paused but is playing is paused back to its image before the slideshow
     * starts. Empty item lists are refreshed, the system bars are hidden unless a transition is
     * running, and the first advance is scheduled after intervalMillis, with playing set so
     * hasTransitionPending reports it.
     */
    open fun startSlideShow() {
        currentItem?.let { item ->
            if (item is VideoItem) {
                getCurrentFragment()?.let { fragment ->
                    val videoView = fragment.videoView
                    if (!(videoView != null && videoView.player.isPaused())) {
                        val playingView = fragment.videoView
                        if (playingView != null && playingView.player.isPlaying()) {
                            fragment.pauseAndShowImage()
                        }
                    }
                }
                slideControl().paused = true
            }
        }
        slideControl().run {
            if (allIndices.isEmpty()) {
                refreshMediaLists()
            }
            callback?.let { slideCallback ->
                val fragment = slideCallback.fragment
                if (!fragment.isTransitioning) {
                    fragment.holder.hide()
                    // FLAG_KEEP_SCREEN_ON keeps the screen on during the
                    // slideshow.
                    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            handler.postDelayed(advanceRunnable, intervalMillis)
            playing = true
        }
    }

    /**
     * Returns the player built in setupDetailView; calling it before that throws.
     */
    fun slideControl(): SlideShowPlayer = slideShowPlayer
}
