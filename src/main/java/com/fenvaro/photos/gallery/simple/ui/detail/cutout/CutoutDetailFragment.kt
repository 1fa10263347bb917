/*
 * Shows one media item in the cutout detail screen with a toolbar title and a bottom control bar.
 * It also finishes delete and rename actions that wait for an activity result. setupDetailView
 * must run before the other overrides, because it binds the lateinit views they use. The toolbar
 * and bar are shown or hidden together, but left alone while a transition runs. RenameItemLambda
 * stores the pending name and path on this fragment, and onActivityResult reads them back to
 * finish the rename through the activity-scoped view model.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.common.lib.ui.detail.MediaItemSyncListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.viewmodel.MediaDetailViewModel
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h4_2
import app.callbacks.ViewCallbackHandler
import util.CollectionUtils
import com.fenvaro.photos.util.ApiLevelUtil
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import sweet.selfie.beauty.camera.ar.R

class CutoutDetailFragment : BaseDetailFragment() {
    /**
     * Always returns false, so every popup menu click is reported as not handled.
     */
    val menuItemClickListener = PopupMenu.OnMenuItemClickListener { false }

    companion object {
        const val NONE_CODE = 0
    }

    /**
     * Scoped to the host activity, so the lambda classes reach the same instance through this
     * property.
     */
    val viewModel: MediaDetailViewModel by activityViewModels()
    val mainHandler = Handler(Looper.getMainLooper())
    val detailListener = MediaItemSyncListener(this, 2)
    private val editorCallback = CallbackRouter(4, this)
    private val contextMenuListener = ViewCallbackHandler(this, 10)
    private val backPressCallback = CutoutSource(this)

    /**
     * Set by RenameItemLambda just before it sends request 3. Reading either value before that
     * assignment throws.
     */
    lateinit var mNewItemName: String
    lateinit var mNewItemPath: String
    /**
     * ItemActionLambda routes a delete through request 2 only while this equals NONE_CODE.
     */
    var fileSourceType = NONE_CODE

    private lateinit var mToolbar: Toolbar
    private lateinit var mTitle: TextView
    private lateinit var subtitleView: TextView
    private lateinit var mBottomControlBar: DetailBottomControlBar


    override fun getDetailContainer(): ViewGroup {
        return mToolbar
    }

    override fun getOverlayView(): ViewGroup {
        return mBottomControlBar
    }

    override fun isVideoPlayable(): Boolean {
        return true
    }

    override fun isTransitionEnabled(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int = R.layout.fragment_detail_cutout

    override fun setupDetailView(view: View) {
        mToolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // The gift item is wired only when both checks pass and the fragment is still attached.
        // Its action view must be a GiftSwitchView and follows this fragment's lifecycle.
        if (h4_2.M(mToolbar.context) && !f3_2.k()) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                val menu = mToolbar.menu
                val item = menu.findItem(R.id.ml_menu_gift)
                val view = item.actionView as GiftSwitchView
                lifecycle.addObserver(view)
                f3_2.w(fragmentActivity, item, view)
                item.isVisible = CollectionUtils.isGiftVisible()
            }
        }

        mTitle = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        mBottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        // Bottom bar actions are routed through editorCallback.
        mBottomControlBar.setMCallback(editorCallback)
    }

    override fun onPrepareDetail() {
        // During a transition the current visibility is kept, so the animation is not disturbed.
        if (!isTransitioning) {
            mToolbar.visibility = View.VISIBLE
            mBottomControlBar.visibility = View.VISIBLE
        }
    }

    override fun onDetailHidden() {
        if (!isTransitioning) {
            mToolbar.visibility = View.GONE
            mBottomControlBar.visibility = View.GONE
        }
    }

    override fun bindItem(item: MediaItem?) {
        item ?: return
        // A null item is ignored, and the title is set later from the view's message queue rather
        // than during binding.
        mTitle.post { mTitle.text = item.displayName }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result changes nothing, and so does a missing current item.
        if (resultCode == Activity.RESULT_OK) {
            val item = currentItem ?: return
            // Request codes 2 and 3 are the ones used by the delete and rename requests.
            when (requestCode) {
                2 -> {
                    if (ApiLevelUtil.isScopedStorage()) {
                        viewModel.deleteItems(arrayListOf(item))
                    }
                }

                // Uses the name and path that RenameItemLambda stored before sending this request.
                3 -> viewModel.renameItem(item, mNewItemName, mNewItemPath, detailListener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, which equals NONE_CODE.
        arguments?.let { fileSourceType = it.getInt("key-file-source-type") }
    }
}
