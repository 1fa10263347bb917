/*
 * Runs a media grid screen: it sizes a RecyclerView grid by column count and orientation, wires
 * image preloading, drag selection, an optional fast scroll bar and shared-element transitions
 * into a detail activity, and keeps a list of selected media items in step with the adapter.
 * Subclasses supply the layout, adapter, data loading and view setup, while onCreate fixes the
 * column count before onViewCreated builds the grid from it. Selection state lives in
 * selectedItems and is mirrored to the view model and to EventBus events. Other screens reach it
 * back through EventBus subscribers, which find their target by comparing the fragment's simple
 * class name.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.a2_2
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.q0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.z_2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.fenvaro.lib.photos.editor.view.ClickActionListener
import com.fenvaro.photos.gallery.common.lib.ui.picker.MediaPickerFragment
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.PrefetchScrollListener
import com.fenvaro.photos.gallery.simple.ui.detail.DetailSharedElementCallback
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import com.fenvaro.promotion.ads.helper.AdsHelper

import app.event.ActivityReenterEvent
import app.event.HomeActivityResultEvent as ActivityResultEvent
import app.event.TitleToggleEvent
import app.event.EditorGoHomeEvent
import app.event.MediaItemSelectedEvent
import app.event.RefreshSharedElementEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import app.gallery.dispatch.MediaAdapterBase
import app.listener.GlobalLayoutListener
import app.serial.ContextUtils
import album.loader.LoadObserver
import album.loader.LoadTracker as MediaLoadTracker
import gallery.adapter.MediaAdapter
import gallery.adapter.MediaSpanSizeLookup
import grid.GridColumnUtils
import media.ui.touch.DragSelectTouchListener
import event.MemoryUpdatedEvent
import recycler.RecyclerViewHelper
import reflect.CoroutineUtils
import scrollbar.ScrollBarLayoutListener
import selection.SelectionEvents
import toast.ToastThrottle
import util.CollectionUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


import sweet.selfie.beauty.camera.ar.R

/**
 * Subclasses must implement reloadData, getLayoutId, createAdapter, initViews and releaseAdapter;
 * onViewCreated is final, so per-screen view work goes in onContentViewCreated and initViews.
 */
@Suppress("DEPRECATION", "MemberVisibilityCanBePrivate")
abstract class BaseMediaFragment : Fragment() {
    /**
     * Adapter position of the item being returned to from the detail screen;
     * onActivityReenterEvent sets it.
     */
    protected var savedPosition = 0
    lateinit var scrollBarLayout: FastScrollBar
    private var scrollProgress: Float = 0f
    private var itemCountHint = DEFAULT_VALUE
    protected var layoutMode = 0
    @JvmField var pendingRefresh = false
    @JvmField protected var isTransitioning = false
    private lateinit var backToTopView: View
    /**
     * 1 for landscape and 0 for portrait, read once in onCreate; it picks which saved column key
     * is written and how column limits are checked.
     */
    private var orientation: Int = 0
    /**
     * True from prepareDetail until a detail-close or editor-home event arrives; it is saved and
     * restored across recreation.
     */
    @JvmField var inDetailPage = false
    /**
     * Derived from gridItemSize and orientation together with it, and recomputed whenever the
     * column count changes.
     */
    @JvmField var maxSelectCount = 0
    protected var fullScreen = false
    /**
     * True when the grid counts as dense, meaning more than five portrait columns or their
     * landscape equivalent; set by updateCompactLayout.
     */
    @JvmField var smallGrid = false

    @JvmField var defaultPlaceholder: Drawable? = null
    protected lateinit var contentInflater: LayoutInflater

    /**
     * Edge size of one grid cell for the current column count; it feeds the item decoration, the
     * adapter and the fixed preload size.
     */
    protected var gridItemSize = 0

    protected var pendingRestore = false
    lateinit var adapter: MediaAdapter

    lateinit var requestManager: RequestBuilder<Drawable>
    protected lateinit var preloader: z_2
    protected lateinit var gridItemDecoration: MediaGridItemDecoration
    @JvmField var layoutManager: MediaLayoutManager? = null
    @JvmField var recyclerView: ScaleRecyclerView? = null
    protected lateinit var noPhotosLayout: RelativeLayout

    @JvmField var touchSelectListener: DragSelectTouchListener? = null

    val mediaViewModel: GalleryViewModel by viewModels()

    /**
     * Source of truth for the selection; every change here is followed by notifySelectionChanged
     * so listeners and the view model see a fresh copy.
     */
    @JvmField val selectedItems = ArrayList<MediaItem>()
    @JvmField var reenterPosition: Int = -1

    /**
     * Runs MediaRefreshRunnable on the main thread for postUpdate.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Cached from getTransitionMode() in onCreate; setColumnCount only schedules its delayed
     * refresh when this is 1.
     */
    private var transitionMode = -1
    /**
     * Current span count, settled in onCreate before any view exists and changed later only
     * through setColumnCount.
     */
    @JvmField protected var columnCount = 4

    private val selectionCallback = MediaSelectionListener(this)
    @JvmField val actionCallback = MediaListChangeListener(this)
    @JvmField val pickerListener = PickerMediaCallbacks(this, 0)
    private val detailCallback = DetailSharedElementCallback(1, this)
    @JvmField val backPressedCallback = q0_2(this, 4)

    open fun getTransitionMode(): Int {
        return -1
    }

    /**
     * Column count must be final here, because onViewCreated builds the layout manager, preload
     * counts and cache size from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0
        // The default is a portrait count, so in landscape it is mapped through
        // GridColumnUtils.toLandscapeColumn.
        var defaultColumnCount = getDefaultColumnCount()
        if (orientation == 1) {
            defaultColumnCount = GridColumnUtils.toLandscapeColumn(defaultColumnCount)
        }
        columnCount = defaultColumnCount
        // A saved bundle holds only the key for the orientation the screen had when saved, so
        // after rotation this finds the other orientation's value and converts it.
        if (savedInstanceState != null) {
            val className = this.javaClass.simpleName
            // Bundle.getInt returns 0 for a missing key, so 0 means nothing was saved for
            // portrait.
            val portraitValue = savedInstanceState.getInt("$className$KEY_COLUMN_PORTRAIT")
            if (portraitValue != 0 &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                columnCount = GridColumnUtils.toLandscapeColumn(portraitValue)
            } else if (portraitValue != 0) {
                columnCount = portraitValue
            }

            // Reverse mapping: a count saved in landscape is turned back into a portrait count by
            // searching the landscape table.
            val landValue = savedInstanceState.getInt("$className$KEY_COLUMN_LAND")
            if (landValue != 0 &&
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                var finalColumn = landValue
                // The loop checks every portrait count from 2 to 8 and lets later matches
                // overwrite earlier ones, so the largest qualifying count wins.
                for (i in 2 until 9) {
                    // Portrait counts with no landscape entry are skipped.
                    val gridSize: Int = GridColumnUtils.landscapeColumns[i] ?: continue
                    if (gridSize == landValue) {
                        finalColumn = i
                        continue
                    }
                    // A table value up to 2 below the saved count still matches, but one above
                    // must be within 1; for example, with a saved 10 an entry of 8 or 11 matches,
                    // while 7 or 12 does not.
                    if (gridSize < landValue) {
                        if (Math.abs(landValue - gridSize) <= 2) {
                            finalColumn = i
                        }
                    } else if (gridSize > landValue) {
                        if (Math.abs(landValue - gridSize) <= 1) {
                            finalColumn = i
                        }
                    }
                }
                // If nothing matched, the landscape number itself is kept as the portrait count.
                columnCount = finalColumn
            } else if (landValue != 0 && orientation == 1) {
                columnCount = landValue
            }
        }
        // Both values depend on the final column count, so they must come after all the restore
        // branches.
        gridItemSize = GridColumnUtils.getItemSize(columnCount, orientation)
        maxSelectCount = GridColumnUtils.calculateMaxCount(gridItemSize, orientation)

        if (savedInstanceState != null) {
            val className = this.javaClass.simpleName
            // Re-enables the back-press handler when the screen was in select mode before
            // recreation.
            if (savedInstanceState.getBoolean("$className$KEY_SELECT_MODE_ENABLED", false)) {
                backPressedCallback.isEnabled = true
            }
            inDetailPage = savedInstanceState.getBoolean("$className$KEY_IN_DETAIL", false)
            // Subclass hook, called only when a saved bundle exists and after the column count and
            // detail flag are restored.
            onRestoreState(savedInstanceState)
        }

        transitionMode = getTransitionMode()
        arguments?.let {
            // With "key-full-screen" set, onViewCreated turns off fitsSystemWindows on the root
            // view.
            fullScreen = it.getBoolean("key-full-screen", false)
        }
        // Data loading starts here, before the view exists, so the adapter created later gets data
        // that is already on its way.
        reloadData()
    }

    abstract fun reloadData()

    abstract fun getLayoutId(): Int

    /**
     * The back-press callback is tied to this fragment's lifecycle and is added only when
     * isPicker() returns true.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            if (isPicker()) {
                it.onBackPressedDispatcher.addCallback(this, backPressedCallback)
            }
        }
        defaultPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_photo_default)
        getDefaultColumnCount()
    }

    open fun isPicker(): Boolean {
        return !(this is MediaPickerFragment)
    }

    /**
     * 当前是否为选择界面
     */
    open fun isPickerFragment(): Boolean {
        return this is MediaPickerFragment
    }

    /**
     * * 在 recyclerview 初始化之前进行默认列数值初始化
     */
    open fun getDefaultColumnCount(): Int {
        return 4
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentInflater = inflater
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Other live instances receive this event and register their own detail callback as the
        // activity's exit shared-element callback again, because this one's callback goes away
        // with it.
        EventBus.getDefault().post(RefreshSharedElementEvent())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with CoroutineUtils.register in onViewCreated, so the two run once per view
        // lifetime.
        CoroutineUtils.unregister(this)
        releaseAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Posts the selection again on return to the foreground, so listeners catch changes
        // applied while this screen was paused.
        if (isSelectModeEnabled()) {
            notifySelectionChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val className = this.javaClass.simpleName
        // Keys are prefixed with the simple class name, so several subclasses in the same activity
        // do not overwrite each other's values.
        outState.putBoolean(className + KEY_SELECT_MODE_ENABLED, isSelectModeEnabled())
        if (isSelectModeEnabled()) {
            // The selection goes into the view model instead of the bundle; onViewCreated reads it
            // back when the local list is empty.
            val eventsOfSelect = mediaViewModel.selectedMediaItems
            val copy = ArrayList<MediaItem>()
            copy.addAll(selectedItems)
            // A copy is posted so later edits to selectedItems do not change the value already
            // handed out.
            eventsOfSelect.postValue(copy)
        }
        // save column count
        if (orientation == 1) {
            // Only the key for the current orientation is written; onCreate converts it if the
            // screen comes back in the other orientation.
            outState.putInt("$className$KEY_COLUMN_LAND", columnCount)
        } else {
            outState.putInt("$className$KEY_COLUMN_PORTRAIT", columnCount)
        }
        outState.putBoolean("$className$KEY_IN_DETAIL", inDetailPage)
    }

    open fun onContentViewCreated(content: View) {}

    /**
     * Order matters here: the adapter must exist before the span lookup, preloading, prefetch and
     * scale listeners use it, and gridItemSize and columnCount must already be set by onCreate.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full-screen hosts draw under the system bars, so they opt out of system window insets.
        view.fitsSystemWindows = !fullScreen
        CoroutineUtils.register(this)
        requestManager = com.bumptech.glide.Glide.with(this).asDrawable()
        recyclerView = view.findViewById(R.id.media_item_recycler_view)
        recyclerView?.let { RecyclerViewHelper.setup(it) }
        // The span count comes straight from the columnCount settled in onCreate.
        layoutManager = MediaLayoutManager(view.context, columnCount)
        recyclerView?.layoutManager = layoutManager
        adapter = createAdapter()
        recyclerView?.adapter = adapter

        // The non-null assertion is safe because layoutManager was assigned a few lines above.
        layoutManager?.spanSizeLookup = MediaSpanSizeLookup(adapter, layoutManager!!)
        adapter.lastVisible = gridItemSize
        // Cell height is set after construction and updated again by setColumnCount.
        gridItemDecoration = MediaGridItemDecoration(
            view.context.resources.getDimensionPixelSize(R.dimen.item_media_spacing)
        )
        gridItemDecoration.mediaHeight = gridItemSize
        recyclerView?.addItemDecoration(gridItemDecoration)

        // The look-ahead count scales with the column count, so about ten rows are covered; four
        // columns give 40.
        preloader = z_2(
            Glide.with(this), adapter,
            FixedPreloadSizeProvider(gridItemSize, gridItemSize), columnCount * 10
        )
        recyclerView?.addOnScrollListener(preloader)
        // The view cache uses the same ten-rows sizing as the preloader.
        recyclerView?.setItemViewCacheSize(columnCount * 10)

        recyclerView?.onScaleListener = getScaleListener()

        // The adapter keeps this listener as its preloader, and the same instance is also added as
        // a scroll listener.
        val prefetchListener = PrefetchScrollListener(
            view.context,
            adapter,
            columnCount * 10,
            lifecycleScope,
        )
        adapter.preloader = prefetchListener

        recyclerView?.addOnScrollListener(prefetchListener)

        // Sets smallGrid for the starting column count before any items are bound.
        updateCompactLayout(columnCount)
        // Drag selection reports through selectionCallback, which is bound to this fragment.
        touchSelectListener = DragSelectTouchListener(requireContext(), selectionCallback)
        recyclerView?.addOnItemTouchListener(touchSelectListener!!)

        // Scroll bar views exist only in layouts of subclasses that enable it, so every lookup
        // stays inside this branch.
        if (isScrollBarEnabled()) {
            scrollBarLayout = view.findViewById(R.id.scrollbar_lay)
            val bar = scrollBarLayout
            val track = LayoutInflater.from(bar.context).inflate(R.layout.cgallery_scroll_view, null)
            bar.scrollBarTrack = track
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.END
            track.layoutParams = params
            bar.scrollBar = bar.scrollBarTrack.findViewById(R.id.scrollbar)
            bar.dataView = bar.scrollBarTrack.findViewById(R.id.scroll_data)
            bar.scrollBarTrack.isEnabled = false
            bar.scrollBarTrack.elevation = 5f
            bar.addView(bar.scrollBarTrack)
            bar.setPadding(0, 20, 0, 20)
            bar.labelHeight = bar.resources.getDimensionPixelSize(R.dimen.scroll_label_height)
            bar.labelWidth = bar.resources.getDimensionPixelSize(R.dimen.scroll_label_width)
            // The computed text size is not used.
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                13f,
                bar.context.resources.displayMetrics
            )
            bar.labelMarginStart =
                bar.resources.getDimensionPixelSize(R.dimen.scroll_label_margin_start)
            bar.labelFirstMinMarginTop =
                bar.resources.getDimensionPixelSize(R.dimen.scroll_label_first_min_margin_top)
            // Links the bar to the list so it can follow and drive scrolling.
            recyclerView?.let { scrollBarLayout.recyclerView = it }
            if (shouldHideScrollLabel()) {
                scrollBarLayout.dataView.visibility = View.INVISIBLE
            }
            recyclerView?.addOnScrollListener(z_2(this, 10))

            scrollBarLayout.addOnLayoutChangeListener(ScrollBarLayoutListener(this, 2))

            scrollBarLayout.scrollBar.setOnTouchListener(a2_2(this, 4))

            backToTopView = view.findViewById(R.id.back_top)
            backToTopView.setOnClickListener(ClickActionListener(this, 10))
        }
        // Looked up for every subclass, because setNoPhotosVisible relies on it.
        noPhotosLayout = view.findViewById(R.id.cgallery_no_photos_layout)
        onContentViewCreated(view)
        initViews()
        // Registers this fragment's callback as the exit shared-element callback, so the return
        // animation targets views in this grid.
        activity?.let {
            ActivityCompat.setExitSharedElementCallback(it, detailCallback)
        }

        // Uses a process-wide MediaLoadTracker created lazily under its lock, so concurrent
        // callers end up with one instance.
        if (getTransitionMode() == 1) {
            val tracker: MediaLoadTracker
            synchronized(MediaLoadTracker.lock) {
                if (MediaLoadTracker.instance == null) {
                    MediaLoadTracker.instance = MediaLoadTracker()
                }
                tracker = MediaLoadTracker.instance!!
            }
            val ctx = view.context
            // Loading starts only once per process: later views find the tracker loading or loaded
            // and just observe it.
            if (!tracker.isLoading && !tracker.isLoaded) {
                val application = ContextUtils.getApplication(ctx)
                if (application != null) {
                    // The flag is set before the load call, so a second view created meanwhile
                    // does not start another load.
                    tracker.isLoading = true
                    val adsHelper = AdsHelper.getInstance(application)
                    val observer = LoadObserver(tracker)
                    val adSources = adsHelper.adSources
                    // With no sources configured, nothing is loaded and isLoading stays true.
                    if (adSources.isNotEmpty()) {
                        val count = Math.min(5, 1)
                        adsHelper.loadAds(ctx, adSources.listIterator(), 305, count, "", 0, observer)
                    }
                }
            }
            // Observing with viewLifecycleOwner stops updates when the view is destroyed; each
            // emission rebinds every item.
            tracker.liveData.observe(viewLifecycleOwner) {
                adapter.notifyAllChanged()
            }
        }

        // Restores a selection handed over through the view model, for example the copy posted in
        // onSaveInstanceState.
        if (isSelectModeEnabled()) {
            val eventsOfSelect = mediaViewModel.selectedMediaItems
            // Items are copied in only while the local list is empty, so a live selection is never
            // doubled by a later post.
            eventsOfSelect.observe(viewLifecycleOwner) { items ->
                if (selectedItems.isEmpty() && !items.isNullOrEmpty()) {
                    selectedItems.addAll(items)
                    adapter.notifyAllChanged()
                }
            }
        }
    }

    /**
     * Select mode and browse mode use separate channels, so the detail screen can tell which list
     * the position belongs to.
     */
    open fun saveDetailPosition(pos: Int) {
        if (isSelectModeEnabled()) {
            SelectionEvents.selectDetailPosition.postValue(pos)
        } else {
            SelectionEvents.detailPosition.postValue(pos)
        }
    }

    /**
     * Publishes the adapter's current list on the channel matching the mode and marks the detail
     * page as open; the clicked item is not used here.
     */
    open fun prepareDetail(clicked: MediaItem?) {
        val items = adapter.getCurrentItems()
        if (isSelectModeEnabled()) {
            SelectionEvents.selectDetailItems.postValue(items)
        } else {
            SelectionEvents.detailItems.postValue(items)
        }
        // Cleared again by onDetailActivityFinishEvent or onEditorGo2Home.
        inDetailPage = true
    }

    abstract fun initViews()

    open fun onItemClicked(position: Int, view: View) {}

    open fun getScaleListener(): MediaAdapterBase? {
        return MediaSelectionListener(this)
    }

    open fun isScrollBarEnabled(): Boolean {
        return false
    }

    open fun shouldHideScrollLabel(): Boolean {
        return false
    }

    open fun notifySelectModeChanged(isSelectMode: Boolean) {
        if (isSelectionEventEnabled()) {
            EventBus.getDefault().post(SelectModeEvent(isSelectMode))
        }
    }

    open fun getMaxSelectCount(): Int {
        return -1
    }

    /**
     * A limit of -1 means no limit; otherwise the check is true once the size reaches the limit,
     * for example 9 selected with a limit of 9.
     */
    fun isSelectionLimitReached(): Boolean {
        val maxCount = getMaxSelectCount()
        val currentSize = selectedItems.size
        // Shows the limit toast as a side effect, so callers should call this only when they are
        // about to add an item.
        val reached = maxCount != -1 && currentSize >= maxCount
        if (reached) {
            showSelectionLimitToast(getMaxSelectCount())
        }
        return reached
    }

    /**
     * Returns quietly when the fragment is detached.
     */
    private fun showSelectionLimitToast(limit: Int) {
        val ctx = context ?: return
        val now = System.currentTimeMillis()
        // The timestamp is shared through ToastThrottle, so repeated hits within 500 ms, even from
        // other instances, show only one toast.
        if (now - ToastThrottle.lastToastTime > 500L) {
            Toast.makeText(ctx, ctx.getString(R.string.toast_limit_decos, limit), Toast.LENGTH_SHORT).show()
            ToastThrottle.lastToastTime = now
        }
    }

    open fun isSelectionEventEnabled() = true

    /**
     * Select mode is decided by type: only MediaPickerFragment instances count unless a subclass
     * overrides this.
     */
    open fun isSelectModeEnabled(): Boolean {
        return this is MediaPickerFragment
    }

    /**
     * Compares counts only, against the adapter's current items rather than its full item count.
     */
    open fun isAllSelected(): Boolean {
        return selectedItems.size == adapter.getCurrentItems().size
    }

    open fun canSelect(item: MediaItem): Boolean {
        return true
    }

    open fun onSelectionCleared() {}

    open fun onSelectionStarted() {}

    open fun onSelectionChanged() {}

    open fun onAllSelected() {}

    open fun shouldRefreshAllOnChange(): Boolean {
        return false
    }

    open fun onRestoreState(bundle: Bundle) {}

    open fun onColumnCountChanged(length: Int) {}

    protected abstract fun createAdapter(): MediaAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        androidx.work.impl.j0_2.l(this, true)
    }

    abstract fun releaseAdapter()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityReenterEvent(event: ActivityReenterEvent) {
        // openDetail sends the same simple class name as "args-from-fragment", which is how the
        // event finds the screen that opened the viewer.
        val tag = this::class.simpleName
        if (event.fromFragment == tag) {
            val item = event.data as MediaItem
            val position = adapter.findMediaPosition(item)
            // Positions outside the current list are ignored, including -1 when the item is no
            // longer found.
            if (position >= 0 && position < adapter.getCurrentItems().size) {
                savedPosition = position
                val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0
                activity?.let {
                    ActivityCompat.setExitSharedElementCallback(it, detailCallback)
                }
                activity?.let {
                    // The enter transition is held back until the target cell is laid out;
                    // otherwise the shared element would have no view to return to.
                    ActivityCompat.postponeEnterTransition(it)
                }
                // A visible cell is already laid out, so the transition can resume at once.
                if (position >= firstVisible && position <= lastVisible) {
                    activity?.let {
                        ActivityCompat.startPostponedEnterTransition(it)
                    }
                } else {
                    // An off-screen target is scrolled into view first, and resuming is left to
                    // the global-layout listener added after the relayout.
                    recyclerView?.scrollToPosition(position)
                    recyclerView?.requestLayout()
                    recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(
                        GlobalLayoutListener(this, 6)
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: ActivityResultEvent) {
        // Passes activity results delivered over EventBus through the normal onActivityResult
        // path.
        onActivityResult(event.requestCode, event.resultCode, event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailActivityFinishEvent(event: TitleToggleEvent) {
        // Matched against the title sent by the closing viewer, the same class-name tag used
        // elsewhere.
        val tag = this::class.simpleName
        // The viewer's close names the screen it was opened from; one destroyed in the background (recreated) is ignored.
        if (event.title == tag && !event.enabled) {
            inDetailPage = false
            Glide.with(this).resumeRequests()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditorGo2Home(event: EditorGoHomeEvent) {
        // Unlike the detail-close handler, this applies to every instance, with no tag check.
        inDetailPage = false
        Glide.with(this).resumeRequests()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent) {
        // Reloads data whenever another part of the app reports that media changed.
        reloadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSharedElementCallback(event: RefreshSharedElementEvent) {
        // Answers the event posted by onDestroy so the activity keeps a live exit callback.
        activity?.let {
            ActivityCompat.setExitSharedElementCallback(it, detailCallback)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSelectedChangedEvent(event: MediaItemSelectedEvent) {
        // Only non-resumed select-mode screens apply these events; the resumed screen made the
        // change itself and already updated its own list.
        if (!isResumed && isSelectModeEnabled()) {
            val item = event.mediaItem
            // Position 0 means the item was added and any other value means it was removed,
            // matching what setItemSelected and toggleItemSelection post.
            if (event.position == 0) {
                selectedItems.add(item)
            } else {
                val index = selectedItems.indexOf(item)
                if (index >= 0 && index < selectedItems.size) {
                    selectedItems.removeAt(index)
                }
            }
            val position = adapter.findMediaPosition(item)
            // The rebind and notification happen only when the item is present in this adapter.
            if (position >= 0 && position < adapter.itemCount) {
                adapter.notifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }

    open fun isDetailEnabled() = true

    open fun openDetail(position: Int, view: ImageView) {
        if (!isDetailEnabled()) return
        val tag = this::class.simpleName
        activity?.let { activity ->
            val clicked = adapter.getItemAt(position)
            // Non-media rows in the adapter do not open the viewer.
            if (clicked is MediaItem) {
                // With a limit of exactly 1 the current selection is not shared with the viewer.
                if (isSelectModeEnabled() && getMaxSelectCount() != 1) {
                    SelectionEvents.selectedItems.postValue(selectedItems)
                }

                val intent = Intent(activity, SelectDetailActivity::class.java)
                prepareDetail(clicked)
                saveDetailPosition(position)
                // When arguments exist, this writes into the fragment's own arguments bundle, so
                // these keys stay in it afterwards.
                val bundle = arguments ?: Bundle()
                bundle.putParcelable("args-items", clicked)
                bundle.putString("args-from-fragment", tag)
                bundle.putInt("args-max-select-count", getMaxSelectCount())
                intent.putExtras(bundle)
                // The transition name is the item's id, so the detail screen must give its view
                // the same name to match.
                val pairs = arrayOf(Pair<View, String>(view, clicked.id.toString()))
                // Request code 1; results come back through onActivityResult, directly or via
                // onActivityResultEvent.
                startActivityForResult(
                    intent, 1, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs).toBundle()
                )
            }
        }
    }

    /**
     * Rebuilds the selection from scratch, so items that are no longer in the adapter drop out.
     */
    fun selectAll() {
        selectedItems.clear()
        for (i in 0 until adapter.itemCount) {
            val item = adapter.getItemAt(i)
            // Only MediaItem entries are counted; other row types are skipped.
            if (item is MediaItem) {
                selectedItems.add(item)
            }
        }
        notifySelectionChanged()
        onAllSelected()
        adapter.notifyAllChanged()
    }

    /**
     * Idempotent: selecting an already selected item or deselecting an unselected one posts
     * nothing and rebinds nothing.
     */
    fun setItemSelected(position: Int, isSelected: Boolean) {
        val item = adapter.getItemAt(position)
        if (item is MediaItem) {
            val contains = selectedItems.contains(item)
            var changed = false
            if (isSelected) {
                if (!contains) {
                    selectedItems.add(item)
                    // Event position 0 marks an addition and 1 a removal for
                    // onSelectedChangedEvent in other screens.
                    EventBus.getDefault().post(MediaItemSelectedEvent(0, item))
                    changed = true
                }
            } else if (contains) {
                selectedItems.remove(item)
                EventBus.getDefault().post(MediaItemSelectedEvent(1, item))
                changed = true
            }
            if (changed) {
                adapter.notifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }

    companion object {
        private const val KEY_COLUMN_LAND = "key-column-land"
        private const val KEY_COLUMN_PORTRAIT = "key-column-portrait"
        private const val KEY_IN_DETAIL = "key-in-detail"
        const val KEY_SELECT_MODE_ENABLED = "key-select-mode"
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun animateTrackOut(fragment: BaseMediaFragment) {
            // A paused screen hides the bar at once, with no animation.
            if (fragment.isResumed.not()) {
                fragment.scrollBarLayout.visibility = View.GONE
            } else {
                // The bar slides out by its own width, to the right by default and to the left in
                // RTL layouts; a width of 40 becomes -40 in RTL.
                var paddingLineWidth = fragment.scrollBarLayout.width
                if (fragment.context != null) {
                    paddingLineWidth =
                        fragment.scrollBarLayout.width * (if (CollectionUtils.isRtl(fragment.requireContext())) -1 else 1)
                }
                // Runs 0 to that offset over 500 ms and hides the bar when the last value is
                // reached.
                val animator = ValueAnimator.ofFloat(0f, paddingLineWidth.toFloat())
                animator.addUpdateListener {
                    val value = it.animatedValue as Float
                    fragment.scrollBarLayout.translationX = value
                    if (value == paddingLineWidth.toFloat()) {
                        fragment.scrollBarLayout.visibility = View.GONE
                    }
                }
                animator.duration = 500
                animator.start()
            }
        }

        @JvmStatic
        fun toggleItemSelection(fragment: BaseMediaFragment, position: Int) {
            // Positions holding other row types, or items that canSelect rejects, change nothing.
            val any = fragment.adapter.getItemAt(position)
            if (any is MediaItem && fragment.canSelect(any)) {
                val selectedItems = fragment.selectedItems
                if (selectedItems.contains(any)) {
                    selectedItems.remove(any)
                    EventBus.getDefault().post(MediaItemSelectedEvent(1, any))
                    // Some screens need every remaining selected item rebound after a removal, not
                    // only the one that was removed.
                    if (fragment.shouldRefreshAllOnChange()) {
                        for (item in selectedItems) {
                            fragment.adapter.notifyItemChanged(
                                fragment.adapter.findMediaPosition(
                                    item
                                )
                            )
                        }
                    }
                } else if (!fragment.isSelectionLimitReached()) {
                    // Adding is gated by the limit check, which shows the limit toast when full.
                    selectedItems.add(any)
                    EventBus.getDefault().post(MediaItemSelectedEvent(0, any))
                }
                // The tapped position is rebound and listeners notified even when the limit
                // blocked the add.
                fragment.adapter.notifyItemChanged(position)
                fragment.notifySelectionChanged()
            }
        }
    }

    /**
     * Every selection change ends here: an EventBus size event when enabled, and always a copy of
     * the list for the view model.
     */
    open fun notifySelectionChanged() {
        if (isSelectionEventEnabled()) {
            EventBus.getDefault().post(SelectSizeChangeEvent(selectedItems.size, isAllSelected()))
        }
        mediaViewModel.selectedMediaItems.postValue(
            ArrayList<MediaItem>().apply { addAll(selectedItems) }
        )
    }

    /**
     * The threshold of 5 portrait columns is mapped to landscape when the device is in landscape.
     */
    fun updateCompactLayout(columnCount: Int) {
        smallGrid = try {
            when (requireContext().resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> columnCount > GridColumnUtils.toLandscapeColumn(5)
                else -> columnCount > 5
            }
        } catch (e: IllegalStateException) {
            // requireContext throws IllegalStateException when detached, in which case the
            // portrait threshold is used.
            columnCount > 5
        }
    }

    fun setNoPhotosVisible(visible: Boolean) {
        noPhotosLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setColumnCount(columnCount: Int) {
        // Counts outside 2 to 8 in portrait, or outside the landscape table's range for 2 and 8,
        // are ignored.
        val isValid = if (orientation == 0) {
            columnCount in 2..8
        } else {
            val minCount = GridColumnUtils.landscapeColumns[2]
            val maxCount = GridColumnUtils.landscapeColumns[8]
            minCount != null && maxCount != null && columnCount in minCount..maxCount
        }
        if (!isValid) {
            return
        }
        // Setting the same count again does nothing.
        if (this.columnCount != columnCount) {
            this.columnCount = columnCount
            gridItemSize = GridColumnUtils.getItemSize(columnCount, orientation)
            maxSelectCount = GridColumnUtils.calculateMaxCount(gridItemSize, orientation)
            gridItemDecoration.mediaHeight = gridItemSize
            adapter.lastVisible = gridItemSize
            // The preloader's preload size and count are fixed when it is created, so a new one
            // replaces the old; going from 4 to 3 columns changes the count from 40 to 30.
            recyclerView?.removeOnScrollListener(preloader)
            preloader = z_2(
                Glide.with(this),
                adapter,
                FixedPreloadSizeProvider(gridItemSize, gridItemSize),
                this.columnCount * 10
            )
            recyclerView?.addOnScrollListener(preloader)
            recyclerView?.setItemViewCacheSize(this.columnCount * 10)
            // Span count changes after the sizes are updated so the relayout picks up the new cell
            // size.
            layoutManager?.spanCount = columnCount

            updateCompactLayout(columnCount)
            // Rebinds every item and reapplies the decorations so cells take the new size.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            recyclerView?.invalidateItemDecorations()
            // Only portrait counts are reported to subclasses.
            if (orientation == 0) {
                onColumnCountChanged(columnCount)
            }
            // For transition mode 1, a refresh runs one second later if the view still exists.
            if (transitionMode == 1) {
                view?.postDelayed(MediaRefreshRunnable(this, 1), 1_000)
            }
        }
    }

    /**
     * Queues a refresh on the main thread, so it is safe to call from background work.
     */
    fun postUpdate() {
        mainHandler.post(MediaRefreshRunnable(this, 0))
    }

    /**
     * Notifies listeners before the subclass hook and the full rebind.
     */
    fun clearSelection() {
        selectedItems.clear()
        notifySelectionChanged()
        onSelectionCleared()
        adapter.notifyAllChanged()
    }

    /**
     * Besides the removed item, every remaining selected item is rebound as well.
     */
    fun deselectItem(item: MediaItem) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
            notifySelectionChanged()
            adapter.notifyItemChanged(adapter.findMediaPosition(item))
            selectedItems.forEach { adapter.notifyItemChanged(adapter.findMediaPosition(it)) }
        }
    }
}
