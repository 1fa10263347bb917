package com.fenvaro.photos.gallery.simple.ui.detail

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.j0_2
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import app.callbacks.FragmentUtil
import selection.SelectionEvents
import perf.GraphicsInfo
import sweet.selfie.beauty.camera.ar.R
import androidx.transition.Fade
import app.serial.ContextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

/**
 * Abstract base fragment for the full-screen detail viewer.
 *
 * Owns the ViewPager2 of detail pages, delegates page creation to [DetailPagerAdapter],
 * hosts the banner ad and drives the shared-element enter transition.
 */
abstract class BaseDetailFragment : Fragment() {

    init {
        enterTransition = Fade(Fade.IN)
        exitTransition = Fade(Fade.OUT)
        allowEnterTransitionOverlap = true
        allowReturnTransitionOverlap = true
    }

    /** Currently displayed page index. Updated by the page change listener. */
    @JvmField var currentIndex = INITIAL_INDEX

    lateinit var viewPager: ViewPager2
        private set

    lateinit var pagerAdapter: DetailPagerAdapter
        private set

    /** Ordered list of media items backing the pager. */
    @JvmField internal val items = arrayListOf<MediaItem>()

    // ------------------------------------------------------------------
    //  Abstract contract — implemented by subclasses
    // ------------------------------------------------------------------

    /** Sets up the subclass-specific views; called from [onViewCreated]. */
    protected abstract fun setupDetailView(view: View)

    abstract fun bindItem(item: MediaItem?)

    protected abstract fun isVideoPlayable(): Boolean

    // ------------------------------------------------------------------
    //  Optional contract — override to change behaviour
    // ------------------------------------------------------------------

    protected open fun onPrepareDetail() {}

    open fun onDetailVisible() {}

    open fun onDestroyDetail() {}

    open fun onResumeDetail() {}

    open fun isImmersiveEnabled(): Boolean = false

    open fun isFullScreen(): Boolean = false

    open fun onDetailHidden() {}

    open fun onEnterAnimationEnd() {}

    open fun onExitAnimationStart() {}

    /** Whether the shared-element enter transition is used; camera detail pages skip it. */
    open fun isTransitionEnabled(): Boolean = this !is com.fenvaro.photos.gallery.common.lib.ui.view.CameraDetailFragment

    open fun onImmersiveChanged() {}

    /** System bars hidden; flipped by DetailUiController.onCurrentItemChanged. */
    @JvmField var immersive = false

    /** An overlay over the page (none here) that a tap only dismisses. */
    open fun hasActiveOverlay(): Boolean = false

    open fun dismissOverlay() {}

    open fun onProgressChanged(currentPosition: Long, duration: Long) {}

    /** Forwarded when the size of the displayed image is known. */
    open fun onImageSizeChanged(width: Int, height: Int) {}

    open fun isDragDismissEnabled(): Boolean = false

    open fun getDragProgress(): Float = 0f

    open fun onDismissAnimationStart() {}

    open fun onSlideOffset(slideOffset: Float) {}

    open fun hasTransitionPending(): Boolean = false

    protected var enterAnimInstructionConsumed = false

    // ------------------------------------------------------------------
    //  Helpers for navigation
    // ------------------------------------------------------------------

    /** Returns the item at the current pager index, or null if out of bounds. */
    val currentItem: MediaItem? get() = if (currentIndex in items.indices) items[currentIndex] else null

    /** True while the shared-element enter transition runs; DetailTransitionListener clears it. */
    @JvmField var isTransitioning = false

    /** Returns the active [DetailItemFragment] for the current page, or null. */
    fun getCurrentFragment(): DetailItemFragment? {
        // Returns null unless the q0() check passes and D is false. The child fragment is only
        // looked up after that.
        if (!isAdded || isDetached) return null
        // ViewPager2's FragmentStateAdapter tags its pages with "f" + item id
        val tag = "f${pagerAdapter.getItemId(currentIndex)}"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        // A fragment found under the tag is still rejected unless it is a DetailItemFragment with
        // D false and t0() true.
        return if (fragment is DetailItemFragment && !fragment.isDetached && fragment.isResumed) {
            fragment
        } else null
    }

    // ------------------------------------------------------------------
    //  Pager setup
    // ------------------------------------------------------------------

    /** Observes the selection events for the lifetime of the view. */
    open fun observeUiState() {
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-added by the next onViewCreated.
        SelectionEvents.detailItems.observe(viewLifecycleOwner, CallbackObserverWrapper(0, MediaListUpdater(this)))
        SelectionEvents.detailPosition.observe(viewLifecycleOwner, CallbackObserverWrapper(0, CurrentIndexObserver(this)))
    }

    // ------------------------------------------------------------------
    //  Pager & fragment hooks
    // ------------------------------------------------------------------

    val editorView = CallbackRouter(1, this)

    /** Layout resource ID for the detail fragment. Override when subclasses provide specialised layouts. */
    protected open fun getLayoutResId(): Int = R.layout.fragment_detail_base

    /** Root view returned by [onCreateView]. */
    lateinit var mainView: View
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainView = inflater.inflate(getLayoutResId(), container, false)
        viewPager = mainView.findViewById(R.id.detail_pager)
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBannerAds(view)
        setupPager(view)
    }

    lateinit var bannerAdLayout: FrameLayout
        private set

    /** Loads the banner ad into its layout and sets the layout's visibility. */
    private fun setupBannerAds(view: View) {
        bannerAdLayout = view.findViewById(R.id.detail_banner_ad_layout)
        val application = ContextUtils.getApplication(view.context)
        if (application != null) {
            // The ad is requested before visibility is decided. The layout may still end up hidden
            // below.
            DetailHelper.getAdsHelper(application).loadBannerAd(view.context, bannerAdLayout, "", -1, null)
        }

        bannerAdLayout.isVisible = !j0_2.C(view.context)
    }

    override fun onResume() {
        super.onResume()
        val context = context
        // The refresh is skipped when there is no context or no application.
        if (context != null) {
            val application = ContextUtils.getApplication(context)
            if (application != null) {
                DetailHelper.getAdsHelper(application).showBannerAd(context, bannerAdLayout, "", 206)
            }
        }
    }

    /** Initialises the ViewPager2, creates the adapter, and prepares the enter transition. */
    private fun setupPager(view: View) {
        pagerAdapter = DetailPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, items, uiStateHolder, editorView)
        viewPager.adapter = pagerAdapter
        // One page on each side stays created, so neighbouring items are ready when swiping.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(DetailPageChangeListener(this))

        setupDetailView(view)
        observeUiState()

        if (isTransitionEnabled()) {
            isTransitioning = true
            // The container and overlay start transparent so the shared-element enter transition
            // can reveal them. Without a transition they are made opaque right away.
            getDetailContainer().alpha = 0f
            getOverlayView()?.alpha = 0f
            activity?.window?.statusBarColor = Color.TRANSPARENT

            activity?.let {
                // The callback is registered on the hosting activity, not on this fragment.
                androidx.core.app.ActivityCompat.setEnterSharedElementCallback(it, DetailSharedElementCallback(0, this))
            }
        } else {
            getDetailContainer().alpha = 1f
            getOverlayView()?.alpha = 1f
        }
    }

    /** Switches between the black background with hidden chrome and the themed background. */
    open fun setDarkMode(darkMode: Boolean) {
        // Dark mode uses plain black. Otherwise the colour comes from the theme's detailWindowBg,
        // with MAGENTA when the attribute is absent.
        val bgColor = if (darkMode) Color.BLACK else run {
            val fallbackColor = Color.MAGENTA
            val attrs = viewPager.context.obtainStyledAttributes(
                intArrayOf(
                    R.attr.detailWindowBg
                )
            )
            val color = attrs.getColor(0, fallbackColor)
            // The styled attributes are recycled as soon as the colour has been read.
            attrs.recycle()
            color
        }
        view?.setBackgroundColor(bgColor)
        viewPager.setBackgroundColor(bgColor)
        bannerAdLayout.isVisible = !darkMode
        getOverlayView()?.isVisible = !darkMode
        getDetailContainer().isVisible = !darkMode

        // This check runs last, so it overrides the visibility set from darkMode above.
        if (j0_2.C(bannerAdLayout.context))
            bannerAdLayout.isVisible = false
    }

    /** Returns the overlay view that is hidden in dark mode (header/toolbar container). */
    open fun getOverlayView(): ViewGroup? = null

    /** Returns the root detail container view used for fade and visibility changes. */
    abstract fun getDetailContainer(): ViewGroup

    // ------------------------------------------------------------------
    //  State management hooks (uiStateHolder, savedInstanceState, activity)
    // ------------------------------------------------------------------

    @JvmField var audioManager: AudioManager? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        j0_2.l(this, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The device probe runs once per process. Later attaches reuse the cached
        // GraphicsInfo.level.
        if (!GraphicsInfo.initialized) {
            GraphicsInfo.level = -1

            // Memory class from the total RAM in MB
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // totalMem is in bytes, so dividing by 1048576 gives MiB. For example, 4_000_000_000
            // bytes gives 3814, which falls in memory class 2.
            val totalMemMb = memoryInfo.totalMem / 1048576L
            // Each bound is an inclusive upper limit. Anything above 6000 MiB is class 4.
            val memoryClass = when {
                totalMemMb <= 2000L -> 0
                totalMemMb <= 3000L -> 1
                totalMemMb <= 4000L -> 2
                totalMemMb <= 6000L -> 3
                else -> 4
            }

            // The hardware name is read but not used further
            @Suppress("UNUSED_VARIABLE")
            val hardware: String = try {
                val reader = BufferedReader(FileReader("/proc/cpuinfo"))
                var lastLine = ""
                // Only the last line of /proc/cpuinfo is kept. The "Hardware" check looks at that
                // line alone.
                reader.use {
                    while (true) {
                        lastLine = reader.readLine() ?: break
                    }
                }
                if (lastLine.contains("Hardware")) {
                    // The limit of 2 keeps any later ": " inside the value. Index 1 is the text
                    // after the first colon.
                    lastLine.split(Regex(":\\s+"), 2)[1]
                } else {
                    Build.HARDWARE
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Build.HARDWARE
            } catch (e: IOException) {
                e.printStackTrace()
                Build.HARDWARE
            }

            // Highest CPU frequency in kHz, -1 if unknown
            var maxFreq = -1
            try {
                var cpu = 0
                while (true) {
                    val coreCount = try {
                        // The core count falls back from "possible" to "present", then to counting
                        // the cpu directory entries that pass cpuFilter. A null listing throws the
                        // caught NullPointerException and yields -1.
                        var count = GraphicsInfo.readCoreCount("/sys/devices/system/cpu/possible")
                        if (count == -1) {
                            count = GraphicsInfo.readCoreCount("/sys/devices/system/cpu/present")
                        }
                        if (count == -1) {
                            count = File("/sys/devices/system/cpu/").listFiles(GraphicsInfo.cpuFilter)!!.size
                        }
                        count
                    } catch (e: SecurityException) {
                        -1
                    } catch (e: NullPointerException) {
                        -1
                    }
                    // The count is re-read on every pass. A count of -1 ends the loop before core
                    // 0, so maxFreq stays -1.
                    if (cpu >= coreCount) break

                    val file = File("/sys/devices/system/cpu/cpu$cpu/cpufreq/cpuinfo_max_freq")
                    if (file.exists() && file.canRead()) {
                        val buffer = ByteArray(128)
                        val stream = FileInputStream(file)
                        try {
                            stream.read(buffer)
                            var end = 0
                            // cpuinfo_max_freq holds kHz digits followed by a newline. For
                            // "2400000\n" the scan stops at 7.
                            while (Character.isDigit(buffer[end].toInt()) && end < 128) {
                                end++
                            }
                            // An empty digit prefix makes toInt throw NumberFormatException, and
                            // that core is skipped.
                            val freq = String(buffer, 0, end).toInt()
                            if (freq > maxFreq) {
                                maxFreq = freq
                            }
                        } catch (e: NumberFormatException) {
                            // Unreadable value, skip this core
                        } finally {
                            stream.close()
                        }
                    }
                    cpu++
                }

                // /proc/cpuinfo is consulted only when no core reported a max frequency.
                if (maxFreq == -1) {
                    // Fall back to the "cpu MHz" entry of /proc/cpuinfo
                    val stream = FileInputStream("/proc/cpuinfo")
                    var mhz = -1
                    try {
                        val buffer = ByteArray(1024)
                        try {
                            val read = stream.read(buffer)
                            var i = 0
                            // Only the first 1024 bytes are scanned. A match must start at offset
                            // 0 or just after a newline (byte 10).
                            scan@ while (i < read) {
                                val b = buffer[i].toInt()
                                if (b == 10 || i == 0) {
                                    if (b == 10) {
                                        i++
                                    }
                                    for (j in i until read) {
                                        val offset = j - i
                                        if (buffer[j].toInt() != "cpu MHz"[offset].code) {
                                            break
                                        }
                                        // Offset 6 is the last character of the 7-character "cpu
                                        // MHz", so parsing starts at that byte.
                                        if (offset == 6) {
                                            mhz = GraphicsInfo.parseNumberAt(j, buffer)
                                            break@scan
                                        }
                                    }
                                }
                                i++
                            }
                        } catch (e: IOException) {
                            // Frequency stays unknown
                        } catch (e: NumberFormatException) {
                            // Frequency stays unknown
                        }
                    } catch (e: Throwable) {
                        // The stream is closed before an unexpected throwable is rethrown. The
                        // normal path closes it further down.
                        stream.close()
                        throw e
                    }
                    // MHz is scaled to kHz to match the sysfs values. If nothing matched, -1 *
                    // 1000 = -1000 is not above -1, so maxFreq stays unknown.
                    val freq = mhz * 1000
                    if (freq > maxFreq) {
                        maxFreq = freq
                    }
                    stream.close()
                }
            } catch (e: IOException) {
                // This also covers a FileNotFoundException from opening /proc/cpuinfo, since it is
                // an IOException.
                maxFreq = -1
            }

            // Converts kHz to MHz. For example, 2_400_000 gives 2400, which is class 2. An unknown
            // -1 becomes 0 and lands in class 0.
            val freqMhz = maxFreq / 1000
            var cpuClass = 3
            if (freqMhz <= 1600) {
                cpuClass = 0
            } else if (freqMhz <= 2000) {
                cpuClass = 1
            } else if (freqMhz <= 2500) {
                cpuClass = 2
            }

            // Memory class 0 or 1, or CPU class 0, gives level 0. Memory class 2 gives level 1.
            // Memory class 3 or 4 gives level 2 with CPU class 2 or 3, otherwise level 1. Every
            // path overwrites the -1 set above.
            if (memoryClass != 0 && memoryClass != 1 && cpuClass != 0) {
                if (memoryClass == 2 && cpuClass >= 1) {
                    GraphicsInfo.level = 1
                } else if (memoryClass > 2) {
                    GraphicsInfo.level = if (cpuClass > 1) 2 else 1
                }
            } else {
                GraphicsInfo.level = 0
            }
        }
        GraphicsInfo.initialized = true
        performanceLevel = GraphicsInfo.level
    }

    /** Device performance level determined in [onAttach]. */
    var performanceLevel: Int = 1

    private val uiStateHolder = DetailUiController(this)

    var isLoaded = false

    protected val handler = Handler(Looper.getMainLooper())

    /** Starts the video or shows the image of the current page, retrying until its fragment exists. */
    fun prepareCurrentMedia() {
        val fragment = getCurrentFragment()
        // The pager may not have created the page fragment yet. The call reposts itself every
        // RETRY_DELAY ms while this fragment is attached and getCurrentFragment returns null.
        if (fragment == null) {
            // Fragment not yet created during pager settle. Schedule retry.
            if (isAdded && !isDetached) handler.postDelayed(::prepareCurrentMedia, RETRY_DELAY)
            return
        }

        when (val mediaItem = fragment.mediaItem) {
            is VideoItem -> {
                fragment.resumeAfterPause = false
                mediaItem.getMediaUri()?.let { videoUri ->
                    fragment.pendingReplay = true
                    fragment.mImageView.isVisible = true
                    fragment.videoView?.let { video ->
                        val isSelectMode = (fragment.playbackBridge?.fragment is SelectDetailFragment)
                        video.uri = videoUri
                        video.selectMode = isSelectMode
                        video.prepare()
                    }
                }
            }

            is ImageItem -> {
                // The photo task is deferred by DEFER_SHOW_PHOTOVIEW. The size callback below
                // still fires right away when a drawable is already set.
                fragment.mImageView.postDelayed(DetailDelayedAction(fragment, 1), DEFER_SHOW_PHOTOVIEW)
                fragment.mImageView.drawable?.let { drawable ->
                    fragment.playbackBridge?.fragment?.onImageSizeChanged(drawable.intrinsicWidth, drawable.intrinsicHeight)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        argItem = arguments?.getParcelable("args-items")
        // The activity's enter transition is postponed here. EnterTransitionListener watches the
        // shared-element transition.
        activity?.let { activity ->
            FragmentUtil.postponeEnterTransition(activity)
            val transition = activity.window.sharedElementEnterTransition
            transition?.addListener(DetailTransitionListener(this))
        }

        restoredState = savedInstanceState != null
        savedInstanceState?.let {
            // Keys are prefixed with the concrete class name, so different detail subclasses do
            // not overwrite each other's saved state. onSaveInstanceState must build the same
            // keys.
            val key = this::class.java.simpleName
            currentIndex = it.getInt(key + KEY_DETAIL_INDEX)
            restoredItem = it.getParcelable(key + KEY_DETAIL_ITEM)
        }
    }

    /** Item restored from the saved instance state. */
    var restoredItem: MediaItem? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val key = this::class.java.simpleName
        outState.putInt(key + KEY_DETAIL_INDEX, currentIndex)
        // The item is saved only when currentIndex is within items. Otherwise restoredItem comes
        // back null.
        currentItem?.let { outState.putParcelable(key + KEY_DETAIL_ITEM, it) }
    }

    /** True when the fragment was recreated from a saved instance state. */
    @JvmField protected var restoredState = false

    @JvmField var argItem: MediaItem? = null

    // ------------------------------------------------------------------
    //  Companion — shared constants
    // ------------------------------------------------------------------

    companion object {
        /** Delay before the photo page runs its deferred task after page selection. */
        private const val DEFER_SHOW_PHOTOVIEW = 500L

        /** Retry interval while the current fragment is not yet ready. */
        private const val RETRY_DELAY = 100L

        /**
         * The page index used before any page change or restored state.
         */
        const val INITIAL_INDEX = 0

        private const val KEY_DETAIL_INDEX = "key-detail-index"
        private const val KEY_DETAIL_ITEM = "key-detail-item"
    }
}
