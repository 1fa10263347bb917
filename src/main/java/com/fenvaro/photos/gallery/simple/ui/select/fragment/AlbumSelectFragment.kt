/*
 * Hosts a media picker screen made of a collapsible album list, a child MediaSelectFragment that
 * shows the chosen album's media, and a horizontal strip of selection slots. onCreate reads the
 * launch arguments: media type, slot count and optional per-slot durations. onCreateView builds
 * the views and adapters, and onViewCreated adds or reattaches the child list and starts loading
 * albums from GalleryViewModel. Main-thread event handlers fill and clear slots, and each slot
 * change runs updateMultiNextState, which republishes selectedItems to the view model and gates
 * the next button. Tapping next returns the chosen URIs, paths and MIME types to the calling
 * activity.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.album.AlbumAdapter
import reflect.CoroutineUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchItemClickListener
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.home.HomeTabListener
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel
import com.google.android.material.tabs.TabLayout
import com.fenvaro.photos.util.ApiLevelUtil
import event.AlbumRecentEvent
import app.event.MediaItemSelectedEvent
import event.MemoryUpdatedEvent
import permission.PermissionUtils
import picker.adapter.SelectedMediaAdapter
import recycler.RecyclerViewHelper
import app.selection.SelectedItem
import app.work.AppCoroutineScope

import java.text.DecimalFormat
import java.text.Format

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sweet.selfie.beauty.camera.ar.R

class AlbumSelectFragment : Fragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_MODE = 0
    }
    private var containsVideo4K = true
    private var fullScreen: Boolean = false
    private var containsCameraBtn: Boolean = false
    /**
     * Per-slot durations in milliseconds from the arguments. When the array is non-empty, its
     * length replaces maxSelectCount and each entry seeds one SelectedItem in onCreate. An entry
     * of -1 gives its slot no duration label.
     */
    private var selectVideoTimes = longArrayOf()

    internal lateinit var albumCard: ViewGroup
    internal lateinit var albumCardMask: View
    private lateinit var upDownImage: ImageView
    private lateinit var upDownLayout: ViewGroup
    private lateinit var popupText: TextView
    private lateinit var multiNext: ImageView
    private lateinit var multiTips: TextView
    /**
     * Holds one entry per slot. A slot counts as chosen only while its mediaItem is non-null. The
     * same instance is passed to selectedAdapter and posted to albumViewModel.selectedItemsData.
     */
    @JvmField val selectedItems = ArrayList<SelectedItem>()
    lateinit var selectedAdapter: SelectedMediaAdapter
    lateinit var pickedLayoutManager: LinearLayoutManager
    private lateinit var lottieAnimator: LottieAnimationView
    private lateinit var tipsNeedMorePermission: View

    /**
     * While false, tapping the toggle or the mask does not move the album card.
     */
    internal var upDownEnabled = true
    internal var initialized = true
    private val albumClickListener = SearchItemClickListener(2, this)
    private val selectedItemListener = SelectDataHolder(this)

    // region View models
    private val selectionViewModel: SimpleGalleryViewModel by activityViewModels()
    private val albumViewModel: GalleryViewModel by activityViewModels()
    // endregion

    internal lateinit var albumAdapter: AlbumAdapter
    internal lateinit var selectListFragment: MediaSelectFragment

    private var selectedAlbum: AlbumItem? = null
    /**
     * Default slot limit, which onCreate replaces with the number of selectVideoTimes when that
     * array is non-empty.
     */
    private var maxSelectCount = 9
    /**
     * mediaType sets the tab order and is handed to the child list. mediaTypeFlag decides whether
     * tabs are shown and is the value albums are loaded by. onCreate derives both from
     * args-media-type.
     */
    internal var mediaType = 1
    private var mediaTypeFlag = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_select_with_time, container, false)
        view.findViewById<View>(R.id.select_close).setOnClickListener(this)

        albumCard = view.findViewById(R.id.select_album_card)
        albumCardMask = view.findViewById(R.id.select_album_card_mask)
        albumCardMask.setOnClickListener(this)

        upDownImage = view.findViewById(R.id.select_up_down)
        upDownLayout = view.findViewById(R.id.select_up_down_layout)
        upDownLayout.setOnClickListener(this)

        lottieAnimator = view.findViewById(R.id.select_lottie_animation)
        // The hint plays only while AlbumFragment.showLottieAnimation is set. Tapping the up/down
        // toggle clears that flag, so the hint is not shown again.
        if (AlbumFragment.showLottieAnimation) {
            lottieAnimator.playAnimation()
        } else {
            lottieAnimator.visibility = View.GONE
        }

        // Tabs appear only when the flag is 1. MediaTypes 1, 2 and 4 get the same three tabs in
        // different orders, and any other mediaType adds no tabs.
        if (mediaTypeFlag == 1) {
            val tabLayout: TabLayout = view.findViewById(R.id.select_tab_layout)
            tabLayout.visibility = View.VISIBLE
            // Tab order depends on which media type is shown first
            for (tabText in when (mediaType) {
                1 -> {
                    listOf(
                        R.string.cgallery_all,
                        R.string.cgallery_video_edit_picker_photo,
                        R.string.cgallery_video_edit_picker_video
                    )
                }
                2 -> {
                    listOf(
                        R.string.cgallery_video_edit_picker_photo,
                        R.string.cgallery_video_edit_picker_video,
                        R.string.cgallery_all
                    )
                }
                4 -> {
                    listOf(
                        R.string.cgallery_video_edit_picker_video,
                        R.string.cgallery_video_edit_picker_photo,
                        R.string.cgallery_all
                    )
                }
                else -> emptyList()
            }) {
                // Each tab's id is its string resource id, so the tab is known by that value.
                tabLayout.newTab().apply {
                    id = tabText
                    setText(tabText)
                }.also { tabLayout.addTab(it) }
            }
            tabLayout.addOnTabSelectedListener(HomeTabListener(this, 3))
        }

        popupText = view.findViewById(R.id.select_popup_txt_single)
        // The title is set here only when an album was already chosen. Otherwise the layout's own
        // text stays.
        selectedAlbum?.run {
            popupText.text = getDisplayName(popupText.context)
        }

        multiNext = view.findViewById(R.id.cgallery_select_multi_next)
        multiNext.setOnClickListener(this)
        // Starts disabled; the updateMultiNextState call below sets the real state from the slots.
        multiNext.isEnabled = false

        multiTips = view.findViewById(R.id.cgallery_select_multi_tips)
        val recyclerView = view.findViewById<RecyclerView>(R.id.album_recycler_view)
        albumAdapter = AlbumAdapter(layoutInflater, albumClickListener)
        recyclerView.adapter = albumAdapter
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

        val pickedList = view.findViewById<RecyclerView>(R.id.cgallery_select_picked_list)
        pickedLayoutManager = LinearLayoutManager(pickedList.context, RecyclerView.HORIZONTAL, false)
        pickedList.layoutManager = pickedLayoutManager
        RecyclerViewHelper.setup(pickedList)

        selectedAdapter = SelectedMediaAdapter(layoutInflater, selectedItems, selectedItemListener)
        pickedList.adapter = selectedAdapter

        tipsNeedMorePermission = view.findViewById(R.id.tips_need_more_permission)
        tipsNeedMorePermission.setOnClickListener(this)

        // Uses maxSelectCount after onCreate has already adjusted it.
        multiTips.text =
            getString(R.string.cgallery_multi_select_tips_n_all, maxSelectCount)

        updateMultiNextState()
        // The layout pads for system bars only when the screen is not full-screen.
        view.setFitsSystemWindows(!fullScreen)
        return view
    }

    override fun onStop() {
        super.onStop()
        // Undoes the CoroutineUtils.register call made in onStart.
        CoroutineUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The hint is rechecked on every resume, so it hides once access is granted. Below
        // runtime-permission API levels it keeps its layout visibility.
        if (ApiLevelUtil.isRuntimePermissionSupported()) {
            tipsNeedMorePermission.visibility =
                if (PermissionUtils.isGranted(requireContext(), false)) View.GONE else View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Reads the mask colour from the selectFragmentCardShowMask theme attribute and falls back
        // to magenta when the attribute is unset. The TypedArray is recycled once the colour has
        // been read.
        view?.context?.obtainStyledAttributes(intArrayOf(R.attr.selectFragmentCardShowMask))?.run {
            val color = getColor(0, Color.MAGENTA)
            recycle()
            albumCardMask.setBackgroundColor(color)
        }
        CoroutineUtils.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CoroutineUtils.register(this)
        // On first creation the child list is built and configured before it is added. After a
        // restore the FragmentManager recreates child fragments, so only the attach listener is
        // installed here.
        if (savedInstanceState == null) {
            val fragment = MediaSelectFragment()
            fragment.maxSelectCount = maxSelectCount
            fragment.containsVideo4K = containsVideo4K
            fragment.albumItem = selectedAlbum
            fragment.mediaType = mediaType
            fragment.containsCameraButton = containsCameraBtn
            selectListFragment = fragment
            // Only the first duration becomes the child's minimum video duration.
            if (selectVideoTimes.isNotEmpty()) {
                fragment.minVideoDuration = selectVideoTimes[0]
            }
            AppCoroutineScope.addFragment(
                childFragmentManager,
                true,
                AddSelectListFragmentAction(this)
            )
        } else {
            AppCoroutineScope.attachListener(
                childFragmentManager,
                SelectWithTimeListAttachListener(this)
            )
        }

        // Null or empty album lists are ignored, so the adapter keeps the albums it already has.
        albumViewModel.albumListLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                albumAdapter.updateAlbums(it.toMutableList())
            }
        }
        // Calls the handler directly with a null event to start the first album load.
        onMemoryUpdatedEvent(null)
    }

    /**
     * Slides the album card in from above (show) or back up out of view, and fades the card and
     * the background mask together over 500 ms. Example: showing a 600 px card animates
     * translationY from -600 to 0, alpha from 0 to 1 and mask alpha from 0 to 0.9. The card must
     * already be measured, otherwise the slide distance is zero.
     */
    fun animateAlbumCard(show: Boolean) {
        val start = 0f
        val end = albumCard.height.toFloat()
        val cardAnimator = ValueAnimator.ofFloat(if (show) -end else start, if (show) start else -end).apply {
            duration = 500
            addUpdateListener {
                albumCard.translationY = it.animatedValue as Float
            }
        }

        val alphaAnimator = ValueAnimator.ofFloat(if (show) 0f else 1f, if (!show) 0f else 1f).apply {
            duration = 500
            addUpdateListener {
                albumCard.alpha = it.animatedValue as Float
            }
        }

        val maskAnimator = ValueAnimator.ofFloat(if (show) start else .9f, if (show) .9f else start).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                albumCardMask.alpha = value
                // While hiding, the mask stays visible until its alpha reaches 0. It then becomes
                // GONE and no longer takes taps.
                albumCardMask.visibility = if (show || value > 0f) View.VISIBLE else View.GONE
            }
        }

        cardAnimator.start()
        alphaAnimator.start()
        maskAnimator.start()
    }

    /**
     * Publishes the slots and enables the next button only once the filled slots reach
     * maxSelectCount. Example: with 3 slots and 2 filled, the button stays disabled; with all 3
     * filled, it is enabled and selected.
     */
    fun updateMultiNextState() {
        albumViewModel.selectedItemsData.value = selectedItems
        val size = selectedItems.count { it.mediaItem != null }
        if (size > 0) {
            if (size >= maxSelectCount) {
                multiNext.isEnabled = true
                multiNext.isSelected = true
            } else {
                multiNext.isSelected = false
                multiNext.isEnabled = false
            }
        } else {
            multiNext.isSelected = false
            multiNext.isEnabled = false
        }
    }

    /**
     * Saves the child list's previous album and media type, pushes the current ones to it, then
     * reloads it. The camera button is offered only when it was requested and mediaType is 1.
     * selectListFragment must already be assigned, or the lateinit access throws.
     */
    fun refreshSelectList() {
        val showCamera = containsCameraBtn && mediaType == 1
        selectListFragment.previousMediaType = selectListFragment.mediaType
        selectListFragment.previousAlbumItem = selectListFragment.albumItem
        selectListFragment.albumItem = selectedAlbum
        selectListFragment.mediaType = mediaType
        selectListFragment.containsCameraButton = showCamera
        selectListFragment.reloadData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_close -> {
                activity?.finish()
            }
            R.id.select_album_card_mask -> {
                if (!upDownEnabled) return
                animateAlbumCard(false)
                upDownImage.isSelected = false
            }
            R.id.select_up_down_layout -> {
                if (upDownEnabled) {
                    // Flips the card's state and stores it in the arrow's selected flag. A tap on
                    // the mask also clears that flag.
                    val state = !upDownImage.isSelected
                    animateAlbumCard(state)
                    upDownImage.isSelected = state
                }

                // Any tap here dismisses the hint for good, even while the toggle itself is
                // disabled.
                if (lottieAnimator.isAnimating) {
                    lottieAnimator.cancelAnimation()
                    lottieAnimator.visibility = View.GONE
                    AlbumFragment.showLottieAnimation = false
                }
            }
            R.id.cgallery_select_multi_next -> {
                // Takes only filled slots, in slot order, so the three lists stay index-aligned.
                val uris = arrayListOf<Uri>()
                val paths = arrayListOf<String>()
                val mimeTypes = arrayListOf<String>()
                selectedItems.forEach {
                    it.mediaItem?.run {
                        uris.add(contentUri(requireContext()))
                        paths.add(path)
                        mimeTypes.add(mimeType)
                    }
                }
                val data = Intent()
                data.putParcelableArrayListExtra("key-select-uris", uris)
                data.putStringArrayListExtra("key-select-paths", paths)
                data.putStringArrayListExtra("key-select-mime-types", mimeTypes)
                // When exactly one item was picked, its URI is also set as the intent's data.
                if (uris.size == 1) {
                    data.data = uris[0]
                }
                activity?.run {
                    setResult(Activity.RESULT_OK, data)
                    // Turns off the transition animation before finishing.
                    overridePendingTransition(0, 0)
                    finish()
                }
            }
            R.id.tips_need_more_permission -> {
                selectionViewModel.requestPermission(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent?) {
        albumViewModel.loadAlbums(mediaTypeFlag)
    }

    /**
     * A non-zero event.position counts as a deselection: the slot with the same media id is
     * cleared and becomes current. Position 0 places the item in the current slot. If that slot
     * already held an item, the child list is told to deselect it; then selection moves to the
     * first empty slot, or the current slot is only redrawn when every slot is full.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedChangedEvent(event: MediaItemSelectedEvent) {
        val currentPosition = selectedAdapter.selectedPosition
        val currentMediaItem = event.mediaItem
        if (event.position != 0) {
            // Free the slot holding the deselected item
            val size = selectedItems.size
            for (currentIndex in 0 until size) {
                val item = selectedItems[currentIndex]
                val itemMedia = item.mediaItem
                if (itemMedia != null && currentMediaItem.id == itemMedia.id) {
                    item.mediaItem = null
                    selectedAdapter.setSelectedPosition(currentIndex)
                    break
                }
            }
        } else {
            // When getItem returns null, nothing is placed, but the button state is still
            // refreshed below.
            selectedAdapter.getItem(currentPosition)?.run {
                mediaItem?.let { selectListFragment.deselectItem(it) }
                mediaItem = currentMediaItem
                // Move on to the first empty slot, if any
                val currentIndex = selectedItems.indexOfFirst { it.mediaItem == null }
                if (currentIndex != -1) {
                    selectedAdapter.setSelectedPosition(currentIndex)
                } else {
                    selectedAdapter.notifyItemChanged(currentPosition)
                }
            }
        }
        updateMultiNextState()
    }

    /**
     * Switches to the adapter's first album and reloads the child list. Nothing happens when the
     * adapter has no item at 0. If the fragment has no context, the title update is skipped, but
     * the reload has already run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSelectAlbumToRecent(event: AlbumRecentEvent) {
        albumAdapter.getAlbumItem(0)?.let {
            selectedAlbum = it
            refreshSelectList()
            popupText.text = it.getDisplayName(context ?: return)
        }
    }

    /**
     * Reads the launch arguments before any view exists, so onCreateView and onViewCreated can use
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            containsVideo4K = getBoolean("args-contain-video-4K")
            fullScreen = getBoolean("key-full-screen")
            containsCameraBtn = getBoolean("args-contain-camera-btn")
            getLongArray("key-select-video-times")?.let {
                selectVideoTimes = it
            }
            val type = getInt("args-media-type")
            // An odd type becomes flag 1, and its lowest bit is cleared for mediaType. Examples: 1
            // gives flag 1 and mediaType 1; 3 gives flag 1 and mediaType 2; 5 gives flag 1 and
            // mediaType 4; 4 gives flag 4 and mediaType 4; a missing argument reads as 0 and gives
            // 0 for both.
            val flag = if (type and 1 == 1) 1 else type
            mediaTypeFlag = flag
            mediaType = if (flag == 1) {
                if (type > 1) type xor 1 else 1
            } else type
        }

        if (selectVideoTimes.isNotEmpty()) {
            val selectSize = selectVideoTimes.size
            maxSelectCount = selectSize
            for (index in 0 until selectSize) {
                val duration = selectVideoTimes[index]
                // Label each slot with its duration in minutes or seconds
                val builder = StringBuilder()
                // A duration of -1 leaves the slot without a label.
                if (duration != -1L) {
                    // Examples: 120000 ms gives 2m, 90000 ms gives 1.50m, 2500 ms gives 2.50s and
                    // 5000 ms gives 5s. Minute labels drop sub-second parts because seconds is
                    // truncated first, so 90500 ms also gives 1.50m.
                    val seconds = (duration / 1000).toInt()
                    val minutes = seconds / 60
                    val format: Format = DecimalFormat("0.00")
                    if (minutes > 0) {
                        val fraction = seconds % 60 * 1.0f / 60
                        if (fraction == 0f) {
                            builder.append(minutes)
                            builder.append("m")
                        } else {
                            builder.append(format.format(minutes + fraction))
                            builder.append("m")
                        }
                    } else {
                        val fraction = duration % 1000 * 1.0f / 1000
                        if (fraction == 0f) {
                            builder.append(seconds)
                            builder.append("s")
                        } else {
                            builder.append(format.format(seconds + fraction))
                            builder.append("s")
                        }
                    }
                }
                val durationStr = builder.toString()
                // Each item is inserted at its own index, so the slot order matches
                // selectVideoTimes.
                selectedItems.add(index, SelectedItem(index, durationStr, duration))
            }
            // Published right away, so observers get the empty slots before the view exists.
            albumViewModel.selectedItemsData.value = selectedItems
        }
    }
}
