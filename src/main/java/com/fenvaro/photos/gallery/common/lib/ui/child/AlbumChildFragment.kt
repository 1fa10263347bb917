/*
 * Shows the media of one album, passed as a parcelable argument, on a themed screen with a
 * toolbar, a selection top bar, an optional gift view and a banner ad slot. onCreate reads the
 * album, onCreateView picks a dark or light style, onContentViewCreated binds the views, and
 * reloadData starts a load in the view model's scope. viewModel.albumList is observed through
 * itemsObserver, which initViews attaches and releaseAdapter detaches. Opening an item posts
 * mediaItems and a clamped position to SelectionEvents, on separate channels for select mode. The
 * private and recycle-bin subclasses reuse this flow with their own layouts and loaders.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.fenvaro.photos.gallery.common.lib.viewmodel.LoadAlbumItemsAction
import com.fenvaro.photos.gallery.common.lib.viewmodel.LoadMediaByTypeAction
import gallery.adapter.MediaAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.m_2
import androidx.work.impl.j0_2
import childadapter.AlbumChildAdapter
import com.fenvaro.lib.photos.editor.view.ClickActionListener
import com.fenvaro.photos.gallery.album.PhotoEditorCallback
import com.fenvaro.photos.gallery.common.lib.ui.base.BaseControlMediaFragment
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.google.android.gms.internal.measurement.f3_2
import selection.SelectionEvents
import util.CollectionUtils
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import sweet.selfie.beauty.camera.ar.R
import theme.ThemeContextWrapper
import app.serial.ContextUtils

open class AlbumChildFragment : BaseControlMediaFragment() {

    companion object {

        /**
         * Fallback detail position used when the clicked item cannot be located in mediaItems.
         */
        private const val DEFAULT_VALUE = 0

    }

    private var albumItem: AlbumItem? = null

    /**
     * Set only in onActivityCreated; onPause uses it to decide whether to clear the shared album
     * list.
     */
    private var initialized = false

    /**
     * Exposed as a plain field for Java callers; saveDetailPosition binary-searches it, so it must
     * stay sorted by MediaItem.SORT_COMPARATOR.
     */
    @JvmField var mediaItems: List<MediaItem> = emptyList()

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    lateinit var toolbar: Toolbar
    private lateinit var selectTopView: SelectTopView
    private lateinit var giftSwitchView: GiftSwitchView
    private lateinit var bannerAdLayout: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the context with the dark or light child style and clones the inflater, so every
        // view that super inflates picks up that theme.
        val themeRes = if (DetailHelper.getThemeHelper(inflater.context).isDarkMode()) {
            R.style.CGallery_Album_Child_Dark
        } else {
            R.style.CGallery_Album_Child_Light
        }
        val childInflater = inflater.cloneInContext(ThemeContextWrapper(context, themeRes))
        return super.onCreateView(childInflater, container, savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.fragment_album_child

    override fun getTransitionMode(): Int = 0

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)

        // With no album argument the title keeps whatever text the layout gives it.
        albumItem?.let {
            titleView.text = it.getDisplayName(view.context)
        }

        toolbar = view.findViewById(R.id.children_toolbar)
        toolbar.setNavigationOnClickListener(ClickActionListener(this, 5))
        selectTopView = view.findViewById(R.id.select_top_bar)
        selectTopView.updateIcons()
        selectTopView.setSelectCallback(selectCallback)
        giftSwitchView = view.findViewById(R.id.iv_gift_cover)
        // The gift view is shown only when gifts are enabled and both f3_2 checks return false;
        // otherwise it is removed from the layout.
        if (CollectionUtils.isGiftEnabled() && !f3_2.k() && !f3_2.m(view.context)
        ) {
            giftSwitchView.visibility = View.VISIBLE
            f3_2.x(parentFragmentManager, giftSwitchView)
            giftSwitchView.prepareGiftSwitch()
        } else {
            giftSwitchView.visibility = View.GONE
        }
        // Restores the top bar when the view is recreated while selection is still active.
        if (selectMode) {
            selectTopView.visibility = View.VISIBLE
            selectTopView.setSelectCount(selectedItems.size)
            selectTopView.setSelectAllState(isAllSelected())
        }

        bannerAdLayout = view.findViewById(R.id.gallery_bannerAd)

        // Banner loading is skipped unless launchMode is 0, j0_2.C is false and an Application can
        // be obtained from the context.
        if (launchMode == 0 && !j0_2.C(view.context)) {
            val application = ContextUtils.getApplication(view.context)
            if (application != null) {
                DetailHelper.getAdsHelper(application).loadBannerAd(
                    bannerAdLayout.context,
                    bannerAdLayout
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any earlier banner before showing it again, so repeated resumes don't stack ad
        // views.
        bannerAdLayout.removeAllViews()
        val context = context
        if (context != null && launchMode == 0 && !j0_2.C(context)) {
            val application = ContextUtils.getApplication(context)
            if (application != null)
                DetailHelper.getAdsHelper(application).showBannerAd(bannerAdLayout)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialized = true
    }

    override fun initViews() {
        // observeForever is not tied to the lifecycle; releaseAdapter removes the same observer,
        // so the two calls must stay paired.
        viewModel.albumList.observeForever(itemsObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so albumItem is set before the base class's setup; while it
        // is null, reloadData does nothing.
        albumItem = arguments?.getParcelable("key-album-item")
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared list only if the fragment pauses before onActivityCreated has run.
        if (!initialized) {
            viewModel.albumList.postValue(null)
        }
    }


    override fun createAdapter(): MediaAdapter = AlbumChildAdapter(
        layoutInflater,
        actionCallback,
        pickerListener
    )

    override fun notifySelectModeChanged(selecting: Boolean) {
        super.notifySelectModeChanged(selecting)
        selectTopView.visibility = if (selecting) View.VISIBLE else View.GONE
        // The gift control is disabled for as long as selection is active.
        giftSwitchView.isEnabled = !selecting
    }

    override fun isSelectionEventEnabled(): Boolean = false

    override fun reloadData() {
        val localAlbumItem = albumItem ?: return
        // getTransitionMode returns 0 here, so isHost is false unless a subclass overrides it.
        val isHost = (getTransitionMode() == 1)
        // Albums of type 3 load by media type and all others load the album's own items; both run
        // in viewModelScope, so they outlive this view but end when the ViewModel is cleared.
        if (localAlbumItem.albumType == 3) {
            viewModel.viewModelScope.launch { LoadMediaByTypeAction(viewModel, 1, isHost, maxSelectCount, columnCount)() }
        } else {
            viewModel.viewModelScope.launch { LoadAlbumItemsAction(viewModel, localAlbumItem, isHost, maxSelectCount, columnCount).run() }
        }
    }

    /**
     * The whole mediaItems list is posted, not the tapped item; saveDetailPosition sends the index
     * separately.
     */
    override fun prepareDetail(item: MediaItem?) {
        if (selectMode) {
            SelectionEvents.selectDetailItems.postValue(mediaItems)
        } else {
            SelectionEvents.detailItems.postValue(mediaItems)
        }
        inDetailPage = true
    }

    override fun saveDetailPosition(position: Int) {
        // Adapter positions can differ from list indexes, so a MediaItem is located by binary
        // search in mediaItems. For example, with 10 items and a non-media entry at adapter
        // position 12, the raw 12 is kept, found to be out of range, and becomes 0.
        val realPosition = adapter.getItemAt(position)
        var resPosition =
            if (realPosition is MediaItem) mediaItems.binarySearch(
                realPosition,
                MediaItem.SORT_COMPARATOR
            ) else position
        // A miss from binarySearch is negative and falls back to 0, as does any raw position past
        // the end.
        if (resPosition < 0 || resPosition >= mediaItems.size) resPosition =
            DEFAULT_VALUE
        if (selectMode) {
            SelectionEvents.selectDetailPosition.postValue(resPosition)
        } else {
            SelectionEvents.detailPosition.postValue(resPosition)
        }
    }

    override fun releaseAdapter() {
        viewModel.albumList.removeObserver(itemsObserver)
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        selectTopView.setSelectCount(selectedItems.size)
        selectTopView.setSelectAllState(isAllSelected())
    }

    /**
     * Compares counts only, so with no items and no selection it reports true.
     */
    override fun isAllSelected(): Boolean {
        return selectedItems.size == mediaItems.size
    }

    /**
     * The base version only refreshes the select-all state; subclasses use list to drive their
     * hints.
     */
    open fun updateSelectionState(list: List<*>) {
        if (selectMode) {
            selectTopView.setSelectAllState(isAllSelected())
        }
    }

    fun setSubtitleCount(imageCount: Int, videoCount: Int) {
        // For example, (5, 0) gives the images text, (0, 3) the videos text, and both (2, 1) and
        // (0, 0) the combined text.
        val subtitle = when {
            imageCount != 0 && videoCount == 0 -> getString(
                R.string.cgallery_album_tips_images,
                imageCount
            )
            imageCount == 0 && videoCount != 0 -> getString(
                R.string.cgallery_album_tips_videos,
                videoCount
            )
            else -> getString(R.string.cgallery_album_tips_all, imageCount, videoCount)
        }
        subtitleView.text = subtitle
    }

    fun getTitleView(): TextView = titleView


    /**
     * Held in a field so the same instance is passed to both observeForever and removeObserver.
     */
    private val itemsObserver = m_2(this, 5)

    /**
     * Handed to the top bar in onContentViewCreated to receive its selection actions.
     */
    private val selectCallback = PhotoEditorCallback(this, 2)


}
