/*
 * Shows one camera photo or video in a detail screen: a toolbar title, a time subtitle and, for
 * videos, a play button with current and total time labels. The base class drives it.
 * setupDetailView must run first, because it assigns every lateinit view that bindItem and the
 * later callbacks read. bindItem resets isPlayerIdle and hasDetailShown for each item, while
 * onDetailVisible and onExitAnimationStart flip the play button's selected state. Confirmed delete
 * and rename requests come back through onActivityResult and go to the shared
 * MediaDetailViewModel.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import android.widget.TextView
import androidx.activity.d_2
import org.apache.commons.lang3.time.DateFormatUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.common.lib.ui.detail.MediaItemSyncListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.viewmodel.MediaDetailViewModel
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h4_2
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import sweet.selfie.beauty.camera.ar.R
import com.fenvaro.photos.util.ApiLevelUtil
import com.fenvaro.photos.util.DurationFormatter

class CameraDetailFragment : BaseDetailFragment() {
    val menuItemClickListener = PopupMenu.OnMenuItemClickListener { false }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance.
     */
    val viewModel: MediaDetailViewModel by activityViewModels()
    val detailCallback = MediaItemSyncListener(this, 0)
    lateinit var mToolbar: Toolbar
    lateinit var mTitle: TextView
    lateinit var subtitleView: TextView
    lateinit var mBottomControlBar: DetailBottomControlBar
    lateinit var mPlayBtn: AppCompatImageView

    lateinit var mVideoProgressLayout: ViewGroup
    lateinit var mVideoTotalTimeView: TextView

    lateinit var mVideoCurrentTimeView: TextView

    lateinit var mNewItemName: String
    lateinit var mNewItemPath: String
    @JvmField var isPlayerIdle = false
    val updateRunnable = Runnable { onExitAnimationStart() }

    var hasDetailShown = false

    var videoDuration = 0L

    val bottomBarCallback = CallbackRouter(1, this)

    override fun setupDetailView(view: View) {
        mToolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        mToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // The gift action view is prepared only when h4_2.M passes for the toolbar's context,
        // f3_2.k is false and an activity is attached; the item's action view must be a
        // GiftSwitchView or the cast throws.
        if (h4_2.M(mToolbar.context) && !f3_2.k()) {
            activity?.let {
                val giftItem = mToolbar.menu.findItem(R.id.ml_menu_gift)
                val giftSwitchView = giftItem.actionView as GiftSwitchView
                giftSwitchView.prepareGiftSwitch()
                f3_2.w(it, giftItem, giftSwitchView)
            }
        }
        mTitle = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        mBottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        mBottomControlBar.setMCallback(bottomBarCallback)
        mPlayBtn = view.findViewById(R.id.camera_simple_detail_play_btn)
        // Tapping play opens VideoPlayActivity for the current item instead of playing inline;
        // nothing happens when currentItem is null.
        mPlayBtn.setOnClickListener {
            val mediaItem = currentItem
            mediaItem?.let { VideoPlayActivity.Companion.startVideoPlayActivity(requireContext(), mediaItem) }
        }

        mVideoProgressLayout = view.findViewById(R.id.video_progress_layout)
        mVideoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        mVideoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
    }

    override fun bindItem(item: MediaItem?) {
        isPlayerIdle = true
        hasDetailShown = false
        item?.let {
            // The text is set on a later pass of the title's message queue. A null title falls
            // back to the formatted dateTaken, and the subtitle keeps only hour and minute, e.g. a
            // photo taken at 14:05 local time shows 14:05.
            mTitle.post {
                mTitle.text = it.title ?: DurationFormatter.formatDate(it.dateTaken)
                subtitleView.text = DateFormatUtils.format(it.dateTaken, "HH:mm")
            }
            // Video controls show only for a VideoItem while no transition runs; any other item,
            // or a video mid-transition, hides them.
            if (it is VideoItem && !isTransitioning) {
                mPlayBtn.visibility = View.VISIBLE
                mVideoProgressLayout.visibility = View.VISIBLE
            } else {
                mPlayBtn.visibility = View.GONE
                mVideoProgressLayout.visibility = View.GONE
            }
            if (it is VideoItem) {
                // The duration is kept in a field so onDestroyDetail can restore the total-time
                // label later.
                videoDuration = it.duration
                mPlayBtn.isSelected = false
                mVideoTotalTimeView.text = DurationFormatter.format(videoDuration)
            }
        }
    }

    override fun getOverlayView() = mBottomControlBar

    override fun getLayoutResId() = R.layout.fragment_detail_camera_simple

    override fun getDetailContainer() = mToolbar

    override fun isVideoPlayable() = false

    override fun onDetailVisible() {
        mPlayBtn.isSelected = true
        isPlayerIdle = false
        if (!isTransitioning) {
            // Posted for 2000 ms later on mPlayBtn's queue, and only when no transition is in
            // progress.
            mPlayBtn.postDelayed(d_2(this, 18), 2000)
        }
    }

    override fun onExitAnimationStart() {
        isPlayerIdle = true
        mPlayBtn.isSelected = false
        mVideoCurrentTimeView.text = DurationFormatter.format(0L)
    }

    override fun onProgressChanged(currentDuration: Long, duration: Long) {
        mVideoCurrentTimeView.text = DurationFormatter.format(currentDuration)
    }

    override fun onDestroyDetail() {
        mVideoTotalTimeView.text = DurationFormatter.format(videoDuration)
    }

    override fun setDarkMode(enabled: Boolean) {
        // hasDetailShown is set on every dark-mode change. In dark mode a video's play button and
        // progress row are hidden, and turning it off shows them again.
        super.setDarkMode(enabled)
        hasDetailShown = true
        val item = currentItem
        if (item != null && item is VideoItem) {
            mPlayBtn.visibility = if (enabled) View.GONE else View.VISIBLE
            mVideoProgressLayout.visibility = if (enabled) View.GONE else View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val mediaItem = currentItem
            if (mediaItem != null) {
                // 2: delete request granted, 3: rename request granted
                when (requestCode) {
                    2 -> {
                        // A granted delete is carried out only on Android R or newer; on older
                        // versions this result is ignored.
                        if (ApiLevelUtil.isAtLeastR()) {
                            viewModel.deleteItems(arrayListOf(mediaItem))
                        }
                    }

                    3 -> {
                        // mNewItemName and mNewItemPath must be assigned before the rename request
                        // is launched, or reading them throws
                        // UninitializedPropertyAccessException.
                        viewModel.renameItem(mediaItem, mNewItemName, mNewItemPath, detailCallback)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
