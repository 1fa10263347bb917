/*
 * Runs a media picker screen that reads selection limits and media-type flags from saved state and
 * arguments, then builds a type tab strip, an album list and a horizontal list of picked items. It
 * also hosts a child MediaSelectFragment2 configured with the same values. Selection changes
 * arrive as bus events on the main thread and update selectedItems, the picked adapter and the
 * next button. Each change also pushes a copy to the shared view model. onCreate must set the
 * flags before onCreateView and onViewCreated read them. Submitting either returns the picks as an
 * activity result or hands their URIs to an EditorBuilder.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumAdapter
import animators.PickedItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.lib.photos.editor.view.AlphaAnimatorUpdateListener
import com.fenvaro.lib.photos.editor.view.AnimatorUpdateHandler
import com.fenvaro.lib.photos.editor.view.EditorListAdapter2
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.home.HomeTabListener
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel
import com.google.android.gms.internal.consent_sdk.z_2
import com.google.android.material.tabs.TabLayout
import reflect.CoroutineUtils as EventBusHolder
import app.editor.callbacks.EditorBuilder
import app.event.MediaItemSelectedEvent
import event.AlbumRecentEvent
import events.SampleItemSelectedEvent
import app.work.AppCoroutineScope
import reflect.CoroutineUtils
import kotlinx.coroutines.launch
import event.MemoryUpdatedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sweet.selfie.beauty.camera.ar.R
import permission.PermissionUtils
import java.util.ArrayList

// Media type flags: 1 = all, 2 = image, 4 = video
class AlbumFragment : Fragment(), View.OnClickListener {
    /**
     * Fewest items that must be picked before the next button is enabled in updateMultiState.
     */
    internal var minSelectCount: Int = 1
    /**
     * A value of 1 makes selection auto-submit on the first pick, and -1 selects the no-select
     * tips text; any other value shows the multi-select bar.
     */
    internal var maxSelectCount: Int = 9
    internal var selectBundle: Bundle? = null
    internal var containVideo4K: Boolean = true
    internal var finishActivity: Boolean = true
    internal var containCameraBtn: Boolean = false
    internal var containSample: Boolean = false
    internal var fullScreen: Boolean = false
    internal var selectable: Boolean = true
    internal lateinit var selectedAdapter: EditorListAdapter2
    internal lateinit var selectedLayoutManager: LinearLayoutManager
    /**
     * Listener handed to the album list adapter; the picked list gets its own listener built with
     * a different second argument.
     */
    internal val albumClickListener = SelectedItemClickListener(this, 0)
    internal val pickedClickListener = SelectedItemClickListener(this, 1)
    /**
     * Attached to the picked list in onCreateView so picked items respond to touch gestures
     * through SelectItemTouchCallback.
     */
    internal val itemTouchHelper = ItemTouchHelper(SelectItemTouchCallback(this))
    /**
     * Media type of the tab that is currently active and that the child list shows, as opposed to
     * mediaType, which is the set the picker allows.
     */
    internal var selectMediaType = 1
    internal var mediaType = 1
    internal var filterOutGif: Boolean = false

    /**
     * When false, both the mask tap and the up-down toggle return before animating the album card.
     */
    internal var upDownEnabled: Boolean = true
    internal var initialized: Boolean = true

    internal val permissionViewModel by activityViewModels<SimpleGalleryViewModel>()
    internal val albumViewModel by activityViewModels<GalleryViewModel>()
    /**
     * The same list instance backs selectedAdapter, so every add or remove must be followed by the
     * matching notify call.
     */
    @JvmField internal val selectedItems = ArrayList<MediaItem>()
    @JvmField internal var albumItem: AlbumItem? = null

    internal lateinit var albumCard: ViewGroup
    internal lateinit var albumCardMask: View
    internal lateinit var upDownImage: ImageView
    internal lateinit var upDownLayout: ViewGroup

    internal lateinit var popupText: TextView

    internal lateinit var multiLayout: ViewGroup
    internal lateinit var multiNext: ImageView
    internal lateinit var multiCount: TextView
    internal lateinit var lottieAnimator: LottieAnimationView

    internal lateinit var multiTips: TextView
    internal lateinit var tipsNeedMorePermission: View

    internal lateinit var albumAdapter: AlbumAdapter
    internal lateinit var selectListFragment: MediaSelectFragment2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored values come first, and arguments read afterwards overwrite the fields they
        // share. albumItem and selectMediaType come only from saved state.
        savedInstanceState?.run {
            val simpleName = AlbumFragment::class.java.simpleName
            selectMediaType = getInt("key-select-media-type")
            // Every key except the select-media-type key is prefixed with the class simple name,
            // matching onSaveInstanceState.
            mediaType = getInt(simpleName + "key-media-type")
            minSelectCount = getInt(simpleName + "key-min-select-count")
            maxSelectCount = getInt(simpleName + "key-max-select-count")
            finishActivity = getBoolean(simpleName + "key-finish-activity")
            containVideo4K = getBoolean(simpleName + "key-contain-video-4K")
            albumItem = getParcelable(simpleName + "key-album-item")
            containCameraBtn = getBoolean(simpleName + "args-contain-camera-btn")
            filterOutGif = getBoolean(simpleName + "args-filter-out-gif")
        }
        // Falls back to the restored mediaType when there are no arguments. Bundle.getInt returns
        // 0 for a missing key, so absent arguments zero the counts and type.
        var currentType = mediaType
        arguments?.run {
            minSelectCount = getInt("args-min-select-count")
            maxSelectCount = getInt("args-max-select-count")
            currentType = getInt("args-media-type")
            containVideo4K = getBoolean("args-contain-video-4K")
            finishActivity = getBoolean("args-finish-activity")
            selectBundle = getBundle("args-select-bundle")
            fullScreen = getBoolean("key-full-screen")
            containCameraBtn = getBoolean("args-contain-camera-btn")
            containSample = getBoolean("args-contain-sample")
            filterOutGif = getBoolean("args-filter-out-gif")
        }
        // Any value with bit 1 set collapses to 1 (all types). For example, 3 and 5 both become 1,
        // while 2, 4 or 6 stay as they are.
        mediaType = if ((currentType and 1) == 1) {
            1
        } else {
            currentType
        }
        // Keeps the restored tab on recreation. Otherwise it drops the all bit to pick the first
        // tab: 3 xor 1 gives 2 (image first), 5 xor 1 gives 4 (video first), and plain 1 stays 1.
        selectMediaType = if (savedInstanceState != null) selectMediaType else when {
            mediaType == 1 && currentType > 1 -> {
                currentType xor 1
            }
            mediaType == 1 -> 1
            else -> currentType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select, container, false)
        view.findViewById<View>(R.id.select_close).setOnClickListener(this)
        albumCard = view.findViewById(R.id.select_album_card)
        albumCardMask = view.findViewById(R.id.select_album_card_mask)
        albumCardMask.setOnClickListener(this)

        upDownImage = view.findViewById(R.id.select_up_down)
        upDownLayout = view.findViewById(R.id.select_up_down_layout)
        upDownLayout.setOnClickListener(this)

        lottieAnimator = view.findViewById(R.id.select_lottie_animation)
        // showLottieAnimation lives in the companion object, so once the user dismisses the
        // animation, views created later in the same process hide it too.
        if (showLottieAnimation) {
            lottieAnimator.playAnimation()
        } else {
            lottieAnimator.visibility = View.GONE
        }

        popupText = view.findViewById(R.id.select_popup_txt_single)
        multiNext = view.findViewById(R.id.cgallery_select_multi_next)
        multiNext.setOnClickListener(this)
        multiNext.isEnabled = false
        // Only the all-types mode shows type tabs.
        if (mediaType == 1) {
            val tabLayout = view.findViewById<TabLayout>(R.id.select_tab_layout)
            tabLayout.visibility = View.VISIBLE
            // Orders the tabs so the active selectMediaType comes first, because only the first
            // tab added is selected (tabCount is 0 only then).
            val tabs = when (selectMediaType) {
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
            }
            tabs.forEach {
                val tab = tabLayout.newTab()
                // The tab id is the string resource id, which lets the tab listener tell the types
                // apart without checking positions.
                tab.id = it
                tab.setText(it)
                tabLayout.addTab(tab, tabLayout.tabCount == 0)
            }
            tabLayout.addOnTabSelectedListener(HomeTabListener(this, 2))
        }
        albumItem?.run {
            popupText.text = getDisplayName(popupText.context)
        }
        multiLayout = view.findViewById(R.id.select_multi_layout)
        // The single-select mode (max 1) leaves the multi bar and next button in their layout
        // default state.
        if (maxSelectCount != 1) {
            multiLayout.visibility = View.VISIBLE
            multiNext.visibility = View.VISIBLE
        }
        multiTips = view.findViewById(R.id.cgallery_select_multi_tips)
        multiCount = view.findViewById(R.id.select_multi_count)
        val albumRecyclerView = view.findViewById<RecyclerView>(R.id.album_recycler_view)
        // albumClickListener is passed to the adapter here, so album taps reach it.
        albumAdapter = AlbumAdapter(layoutInflater, albumClickListener)
        albumRecyclerView.adapter = albumAdapter
        albumRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        val pickedList = view.findViewById<RecyclerView>(R.id.cgallery_select_picked_list)
        selectedLayoutManager = LinearLayoutManager(pickedList.context, LinearLayoutManager.HORIZONTAL, false)
        pickedList.layoutManager = selectedLayoutManager
        // Shares selectedItems by reference rather than copying it.
        selectedAdapter = EditorListAdapter2(layoutInflater, selectedItems, pickedClickListener)
        pickedList.adapter = selectedAdapter
        itemTouchHelper.attachToRecyclerView(pickedList)
        val animator = PickedItemAnimator(OvershootInterpolator(1f))
        pickedList.itemAnimator = animator
        tipsNeedMorePermission = view.findViewById(R.id.tips_need_more_permission)
        tipsNeedMorePermission.setOnClickListener(this)
        // -1 wins over the type checks. If mediaType matches none of 1, 2 or 4 (for example 6),
        // the tips text keeps its layout value. Equal min and max use the fixed-count string, and
        // otherwise a range string takes both numbers.
        when {
            maxSelectCount == -1 -> multiTips.setText(R.string.cgallery_select_multi_tips_no_select)
            mediaType == 1 -> {
                if (minSelectCount == maxSelectCount) {
                    multiTips.text = getString(R.string.cgallery_multi_select_tips_n_all, minSelectCount)
                } else {
                    multiTips.text = getString(
                        R.string.cgallery_multi_select_tips_n_alls,
                        minSelectCount, maxSelectCount
                    )
                }
            }
            mediaType == 2 -> {
                if (minSelectCount == maxSelectCount) {
                    multiTips.text = getString(R.string.cgallery_multi_select_tips_image, minSelectCount)
                } else {
                    multiTips.text = getString(
                        R.string.cgallery_multi_select_tips_images,
                        minSelectCount, maxSelectCount
                    )
                }
            }
            mediaType == 4 -> {
                if (minSelectCount == maxSelectCount) {
                    multiTips.text = getString(R.string.cgallery_multi_select_tips_video, minSelectCount)
                } else {
                    multiTips.text = getString(
                        R.string.cgallery_multi_select_tips_videos,
                        minSelectCount, maxSelectCount
                    )
                }
            }
        }
        // Sets the count badge and next button for the current list, which is empty on first
        // creation.
        updateMultiState()
        view.fitsSystemWindows = !fullScreen
        view.findViewById<ViewGroup>(R.id.select_list_container).fitsSystemWindows = !fullScreen
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHolder.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The permission banner is re-evaluated on every resume only when
        // CoroutineUtils.isAboveApi() is true, so returning from a permission request updates it.
        if (CoroutineUtils.isAboveApi()) {
            tipsNeedMorePermission.visibility = if (PermissionUtils.isGranted(requireContext(), false))
                View.GONE
            else
                View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val simpleName = AlbumFragment::class.java.simpleName
        // This key has no class-name prefix, unlike the rest, and onCreate reads it the same way.
        outState.putInt("key-select-media-type", selectMediaType)
        outState.putInt(simpleName + "key-media-type", mediaType)
        outState.putInt(simpleName + "key-min-select-count", minSelectCount)
        outState.putInt(simpleName + "key-max-select-count", maxSelectCount)
        outState.putBoolean(simpleName + "key-finish-activity", finishActivity)
        outState.putBoolean(simpleName + "key-contain-video-4K", containVideo4K)
        outState.putParcelable(simpleName + "key-album-item", albumItem)
        outState.putBoolean(simpleName + "args-contain-camera-btn", containCameraBtn)
        outState.putBoolean(simpleName + "args-filter-out-gif", filterOutGif)
        // Publishes a fresh copy of the picks to the activity-scoped view model, so later edits to
        // selectedItems do not change the posted list.
        val value = albumViewModel.selectedMediaItems
        val list = arrayListOf<MediaItem>()
        list.addAll(selectedItems)
        value.value = list
    }

    override fun onStart() {
        super.onStart()
        // The view is null outside the view lifecycle, which leaves color null and skips the mask
        // update.
        val color = view?.run {
            context.obtainStyledAttributes(
                intArrayOf(R.attr.selectFragmentCardShowMask)
            ).run {
                // Falls back to Color.MAGENTA when the theme does not define
                // selectFragmentCardShowMask. The TypedArray is recycled right after the read.
                getColor(0, Color.MAGENTA).also {
                    recycle()
                }
            }
        }
        color?.let {
            albumCardMask.setBackgroundColor(it)
        }
        EventBusHolder.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBusHolder.register(this)
        // On first creation, builds the child list with the same arguments and picker settings and
        // adds it. On recreation, the fragment manager restores the child and only a listener is
        // attached.
        if (savedInstanceState == null) {
            selectListFragment = MediaSelectFragment2().apply {
                arguments = this@AlbumFragment.arguments
                maxSelectCount3 = this@AlbumFragment.maxSelectCount
                containsVideo4K = containVideo4K
                albumItem = this@AlbumFragment.albumItem
                mediaType = selectMediaType
                containsCameraButton = containCameraBtn
                containsSample = containSample
                filterOutGif = this@AlbumFragment.filterOutGif
            }
            AppCoroutineScope.addFragment(childFragmentManager, true, SelectListFragmentAdder(this))
        } else {
            AppCoroutineScope.attachListener(childFragmentManager, SelectListFragmentAttachListener(this))
        }
        // Album results arrive through SelectAlbumObserver, which is tied to the view lifecycle so
        // it stops with the view.
        albumViewModel.albumListLiveData.observe(
            viewLifecycleOwner, SelectAlbumObserver(this)
        )
        // Calling the event handler directly with null starts the first album load without waiting
        // for a bus event.
        onMemoryUpdatedEvent(null)
        val value = albumViewModel.selectedMediaItems
        // The observer also receives the LiveData itself.
        value.observe(viewLifecycleOwner, SelectMediaObserver(this, value))
    }

    override fun onClick(click: View?) {
        when (click?.id) {
            R.id.select_close -> {
                activity?.onBackPressed()
            }
            R.id.select_album_card_mask -> {
                // The card cannot be collapsed while upDownEnabled is false.
                if (!upDownEnabled) return
                upDownImage.isSelected = false
                animateAlbumCard(false)
            }
            R.id.select_up_down_layout -> {
                // The first toggle tap stops the hint animation and clears the shared flag, even
                // if toggling is disabled and the method returns just below.
                if (lottieAnimator.isAnimating) {
                    lottieAnimator.pauseAnimation()
                    lottieAnimator.visibility = View.GONE
                    showLottieAnimation = false
                }
                if (!upDownEnabled) return
                // The image's selected state tracks whether the card is expanded, so its inverse
                // gives the next state.
                val show = !upDownImage.isSelected
                animateAlbumCard(show)
                upDownImage.isSelected = show
            }
            R.id.cgallery_select_multi_next -> {
                submitSelection()
            }
            R.id.tips_need_more_permission -> {
                permissionViewModel.requestPermission(true)
            }
        }
    }

    fun animateAlbumCard(show: Boolean) {
        // Height is read at call time. For example, a height of 800 gives -800f to 0f when showing
        // and 0f to -800f when hiding, and a card not yet laid out (height 0) does not move.
        val cardHeight = albumCard.height.toFloat()
        val cardAnimator = ValueAnimator.ofFloat(
            if (show) -cardHeight else 0f,
            if (show) 0f else -cardHeight
        ).apply {
            duration = 500
            addUpdateListener(
                AlbumCardAnimationListener(this@AlbumFragment, cardHeight, show, 0)
            )
        }
        // Showing runs this animator from 0 to 1 and hiding runs it from 1 to 0, handled by
        // AnimatorUpdateHandler.
        val alphaEnter = if (!show) 0f else 1f
        val alphaExit = if (show) 0f else 1f
        val alphaAnimator = ValueAnimator.ofFloat(alphaExit, alphaEnter).apply {
            duration = 500
            addUpdateListener(AnimatorUpdateHandler(this@AlbumFragment, 2))
        }
        // The mask fades in to 0.9 behind a shown card and fades back out to 0 when it is hidden.
        val maskEndAlpha = if (show) 0.9f else 0f
        val maskStartAlpha = if (show) 0f else 0.9f
        val alphaMaskAnimator = ValueAnimator.ofFloat(maskStartAlpha, maskEndAlpha).apply {
            duration = 500
            addUpdateListener(AlphaAnimatorUpdateListener(1, this@AlbumFragment, show))
        }
        // All three animators share the 500 ms duration and start together, so they stay in step.
        cardAnimator.start()
        alphaAnimator.start()
        alphaMaskAnimator.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent?) {
        // Copies the view model and type into locals so the coroutine uses the values from the
        // moment of the call. viewModelScope keeps the load running past this view's lifecycle.
        val viewModel = albumViewModel
        val type = mediaType
        viewModel.viewModelScope.launch {
            viewModel.loadAlbums(type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSampleItemSelected(event: SampleItemSelectedEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedChangedEvent(event: MediaItemSelectedEvent) {
        val list = selectedItems
        // Position 0 means the item was picked, and any other value means it was unpicked. Adds
        // are not checked for duplicates, and a removal takes out only the first equal item.
        if (event.position == 0) {
            list.add(event.mediaItem)
            // In single-select mode the first pick submits at once, so the picked list is not
            // notified.
            if (maxSelectCount == 1) {
                submitSelection()
            } else {
                selectedAdapter.notifyItemInserted(list.size - 1)
            }
        } else {
            // An item that is not in the list gives -1, which is skipped without touching the
            // adapter.
            val index = list.indexOf(event.mediaItem)
            if (index >= 0 && index < list.size) {
                list.removeAt(index)
                selectedAdapter.notifyItemRemoved(index)
            }
        }
        // Keeps the newest pick in view; an empty list gives position -1.
        selectedLayoutManager.scrollToPosition(list.size - 1)
        updateMultiState()
        // Publishes a copy of the picks on every change, not only when the state is saved.
        val value = albumViewModel.selectedMediaItems
        val selectedCopy = arrayListOf<MediaItem>()
        selectedCopy.addAll(list)
        value.value = selectedCopy
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSelectAlbumToRecent(event: AlbumRecentEvent) {
        // Switches to the first album in the list. If the adapter has no item at 0, nothing
        // changes.
        val copy = albumAdapter.getItem(0)
        copy?.let {
            albumItem = it
            // Pushes the new album into the child list before the popup label is updated.
            syncSelectListFragment()
            context?.let { ctx -> popupText.text = it.getDisplayName(ctx) }
        }
    }

    fun updateMultiState() {
        val size = selectedItems.size
        if (size > 0) {
            multiCount.text = size.toString()
            multiCount.visibility = View.VISIBLE
            // For example, with minSelectCount 2, one pick shows the badge "1" with next disabled,
            // and a second pick enables and selects next.
            if (size >= minSelectCount) {
                multiNext.isEnabled = true
                multiNext.isSelected = true
            } else {
                multiNext.isSelected = false
                multiNext.isEnabled = false
            }
        } else {
            multiNext.isSelected = false
            multiNext.isEnabled = false
            multiCount.visibility = View.GONE
        }
    }

    internal fun submitSelection() {
        // The three lists are filled in step, so index i refers to the same item in each. Paths
        // and mime types may be null.
        val selectUris = arrayListOf<Uri>()
        val selectPaths = arrayListOf<String?>()
        val selectMimeTypes = arrayListOf<String?>()
        selectedItems.forEach {
            selectUris.add(it.uri)
            selectPaths.add(it.path)
            selectMimeTypes.add(it.mimeType)
        }
        if (finishActivity) {
            val intent = Intent()
            intent.putParcelableArrayListExtra("key-select-uris", selectUris)
            intent.putStringArrayListExtra("key-select-paths", selectPaths)
            intent.putStringArrayListExtra("key-select-mime-types", selectMimeTypes)
            when {
                // One pick goes in intent.data, and several go into a text/uri-list ClipData, with
                // the first item set in the constructor and the rest appended in order. With no
                // picks, only the extras are set.
                selectUris.size == 1 -> {
                    intent.data = selectUris[0]
                }
                selectUris.size > 1 -> {
                    val clipItem = ClipData.Item(selectUris[0])
                    val clipDescription = ClipDescription(
                        "text/uri-list",
                        arrayOf("text/uri-list")
                    )
                    val clip = ClipData(clipDescription, clipItem)
                    for (i in 1 until selectUris.size) {
                        clip.addItem(ClipData.Item(selectUris[i]))
                    }
                    intent.clipData = clip
                }
            }
            activity?.run {
                setResult(Activity.RESULT_OK, intent)
                // Passing 0 for both animations disables the exit transition for this finish.
                overridePendingTransition(0, 0)
                finish()
            }
        } else {
            // The editor opens only when z_2.i() returns non-null; otherwise this branch launches
            // nothing.
            val galleryConfig = z_2.i()
            if (galleryConfig != null) {
                EditorBuilder(requireActivity()).apply {
                    imageUris = selectUris
                    editorType = "single"
                    immersiveStatusBar = true
                    editorStyle = "default"
                    isNewMultiple = true
                }.build().launch()
            }
            // Expects at least one pick. It records where the chosen item sits in the child
            // adapter's current items (-1 if absent), takes both fragments off the bus and empties
            // the selection.
            if (maxSelectCount == 1) {
                val mediaItem = selectedItems[0]
                selectListFragment.reenterPosition = selectListFragment.adapter.getCurrentItems().indexOf(mediaItem)
                EventBusHolder.unregister(selectListFragment)
                selectedItems.clear()
                EventBusHolder.unregister(this)
            }
        }
    }

    fun syncSelectListFragment() {
        // The camera button stays off when the flag is off or the type is video. In all-types mode
        // it shows only on the all tab (selectMediaType 1), and otherwise it follows the flag.
        val containsCamera = when {
            !containCameraBtn -> containCameraBtn
            mediaType == 1 -> selectMediaType == 1
            mediaType == 4 -> false
            else -> containCameraBtn
        }
        selectListFragment.let {
            // Saves the child's previous type and album before overwriting them, then reloads with
            // the new values.
            it.previousMediaType = it.mediaType
            it.previousAlbumItem = it.albumItem
            it.albumItem = albumItem
            it.mediaType = selectMediaType
            it.containsCameraButton = containsCamera
            it.reloadData()
        }
    }

    companion object {
        /**
         * Shared by every instance in the process and cleared after the first tap on the up-down
         * toggle.
         */
        var showLottieAnimation: Boolean = true
    }
}
