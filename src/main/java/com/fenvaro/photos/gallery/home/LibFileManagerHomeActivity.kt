/*
 * Hosts the file-manager home screen. It picks its theme from the dark-mode setting, embeds a
 * HomeSimpleFragment in R.id.container, and wires up the toolbar with its gift badge, the tab
 * strip and the selection bar. onCreate sets the theme before super.onCreate, requests
 * permissions, creates or reuses the fragment, sets fragmentListener as its presenter and calls
 * initHomeView, which posts setTabs once. SelectModeEvent and SelectSizeChangeEvent from EventBus
 * switch the selection bar and its count, and Back leaves selection mode before finishing.
 * Activity results and shared-element reentries are re-posted on EventBus.
 */
package com.fenvaro.photos.gallery.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.lib.photos.editor.view.ClickActionListener
import com.fenvaro.photos.gallery.album.PhotoEditorCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.widget.TabItem
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.material.tabs.TabLayout
import app.callbacks.ViewCallbackHandler
import app.event.ActivityReenterEvent
import app.event.HomeActivityResultEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import gallery.DetailActivityProvider
import reflect.CoroutineUtils
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import promotion.PromotionCallback
import sweet.selfie.beauty.camera.ar.R
import util.CollectionUtils

class LibFileManagerHomeActivity : BaseGalleryActivity(), PromotionCallback, DetailActivityProvider {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * setTabs reads one title per tab by position: 0 gets fenvaro_tab_photos and 1 gets
     * fenvaro_albums. More tabs than entries would throw IndexOutOfBoundsException.
     */
    private val tabTitles = listOf(
        R.string.fenvaro_tab_photos,
        R.string.fenvaro_albums,
    )
    /**
     * Public, and assigned in initHomeView. onDestroy checks isInitialized before using it.
     */
    lateinit var tabLayout: TabLayout
    private lateinit var selectTopView: SelectTopView

    lateinit var homeFragment: HomeSimpleFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and before the layout is inflated.
        val isDarkTheme = DetailHelper.getThemeHelper(this).isDarkMode()
        setTheme(
            if (isDarkTheme)
                R.style.CGallery_Lib_FileManager_Home_Dark
            else R.style.CGallery_Lib_FileManager_Home_Light
        )
        super.onCreate(savedInstanceState)
        kotlin.jvm.internal.j_2.n(this, isDarkTheme, 0, systemBarColor, 26)
        setContentView(R.layout.activity_home_native)
        // A true key-full-screen extra lets the layout draw without system-window insets. Without
        // extras the layout's own fitsSystemWindows stays.
        intent.extras?.run {
            val isFullScreen = getBoolean("key-full-screen", false)
            findViewById<ConstraintLayout>(R.id.home_layout).fitsSystemWindows = !isFullScreen
        }

        // Permissions are requested on every creation, including after recreation.
        checkAndRequestPermissions()
        f3_2.y(this, this)
        // The fragment receives the activity's extras as its arguments. These are null when the
        // intent has none. After recreation the fragment manager has already restored the previous
        // fragment, which is reused.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.container) as? HomeSimpleFragment
        homeFragment = restoredFragment ?: HomeSimpleFragment().apply { arguments = intent?.extras }

        if (restoredFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, homeFragment, null)
                .commit()
        }

        // fragmentListener is built when the activity is constructed, so it is non-null here.
        homeFragment.presenter = fragmentListener
        initHomeView()
    }

    override fun isPickerMode() = false

    /**
     * A popped back-stack entry comes first. Then select mode on photosFragment, then on
     * albumFragment, is cleared through postUpdate or scheduleRefresh, and only otherwise does the
     * activity finish.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            val photosFragment = homeFragment.photosFragment
            val isBack = if (photosFragment.selectMode) {
                photosFragment.postUpdate()
                true
            } else {
                val albumFragment = homeFragment.albumFragment
                if (albumFragment.selectMode) {
                    albumFragment.scheduleRefresh()
                    true
                } else false
            }
            if (!isBack) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any EventBus subscriber receives the request code, the result code and the data.
        EventBus.getDefault().post(HomeActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onPromotionListLoaded(startTime: ArrayList<Long>) {
        f3_2.a(startTime)
        try {
            // The exception is printed and ignored so the gift refresh below still happens.
            f3_2.b(this)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        if (CollectionUtils.isGiftEnabled()) {
            giftBadgeView?.refresh()
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            // Setting the class loader first allows MediaItem to be unparcelled. The event is
            // posted only for an OK result that carries a MediaItem, and fromFragment may be null.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaItem: MediaItem? = data.getParcelableExtra("key-result-shared")
            val fromFragment = data.getStringExtra("args-from-fragment")
            if (mediaItem != null) {
                EventBus.getDefault().post(ActivityReenterEvent(mediaItem, fromFragment))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        selectMode = event.inSelectMode
        // The toolbar becomes INVISIBLE, not GONE, so it keeps its layout space while the
        // selection bar replaces it.
        selectTopView.visibility = if (selectMode) View.VISIBLE else View.GONE
        toolbar.visibility = if (selectMode) View.INVISIBLE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChangeEvent(event: SelectSizeChangeEvent) {
        // Size updates are ignored unless selection mode is on.
        if (selectMode) {
            selectTopView.setSelectCount(event.size)
            selectTopView.setSelectAllState(event.selectAll)
        }
    }

    override fun onStart() {
        super.onStart()
        CoroutineUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        CoroutineUtils.unregister(this)
    }

    override fun onDestroy() {
        // Guards against destruction before initHomeView has run, and cancels a setTabs that has
        // not yet run.
        if (::tabLayout.isInitialized) {
            tabLayout.removeCallbacks(setTabsRunnable)
        }
        super.onDestroy()
    }
    /*---------------- init start ---------------*/
    private lateinit var toolbar: Toolbar
    /**
     * Null when the toolbar menu has no gift item.
     */
    private var giftBadgeView: GiftBadgeActionView? = null
    private var selectMode: Boolean = false
    private var tabsPosted: Boolean = false
    /**
     * Looks up every view in the layout set by setContentView and fills the lateinit fields that
     * the event handlers use.
     */
    private fun initHomeView() {
        toolbar = findViewById(R.id.home_toolbar)
        toolbar.setNavigationOnClickListener(ClickActionListener(this, 7))
        // gift view
        toolbar.menu.findItem(R.id.action_gift_view)?.let { giftItem ->
            giftBadgeView = (giftItem.actionView as GiftBadgeActionView).also {
                val ta = obtainStyledAttributes(intArrayOf(R.attr.giftBadgeColor))
                val color = ta.getColor(0, Color.MAGENTA).also { ta.recycle() }
                it.setGiftColor(color)
            }
            giftItem.isVisible = CollectionUtils.isGiftEnabled()
        }
        toolbar.setOnMenuItemClickListener(ViewCallbackHandler(this, 8))

        tabLayout = findViewById(R.id.home_tab)
        // Type 1 makes the listener cast its owner to this activity.
        tabLayout.addOnTabSelectedListener(HomeTabListener(this, 1))

        selectTopView = findViewById(R.id.select_top_bar)
        selectTopView.updateIcons()
        selectTopView.setSelectCallback(selectCallback)

        // setTabs is posted at most once per instance and runs after the pending main-thread work.
        if (!tabsPosted) {
            tabsPosted = true
            tabLayout.post(setTabsRunnable)
        }
    }

    /**
     * The same instance is posted and later removed in onDestroy.
     */
    private val setTabsRunnable = Runnable { setTabs() }

    /**
     * Every existing tab gets its own TabItem inflated from tab_item and titled by position. Only
     * tab 0 is coloured here, with homeTitleColor, and the list goes to homeFragment in tab order,
     * empty if there are no tabs.
     */
    private fun setTabs() {
        val titles = mutableListOf<TabItem>()
        val inflater: LayoutInflater = LayoutInflater.from(tabLayout.getContext())
        for (i in 0 until tabLayout.tabCount) {
            val tab: TabLayout.Tab = tabLayout.getTabAt(i)!!
            val customView: TabItem = inflater.inflate(R.layout.tab_item, null, false)
                .findViewById(R.id.tab_title)
            customView.setText(tabTitles[i])
            tab.customView = customView
            if (i == 0) {
                val ta = obtainStyledAttributes(intArrayOf(R.attr.homeTitleColor))
                val color = ta.getColor(0, Color.MAGENTA).also { ta.recycle() }
                customView.setTextColor(color)
            }
            titles.add(customView)
        }
        homeFragment.updateTabTitles(titles)
    }
    /*------------- init end -----------------*/

    private val fragmentListener = TabLayoutSetup(this, 1)

    /**
     * This is a Lazy from viewModels. The GalleryViewModel is created when .value is first read.
     */
    val homeViewModel = viewModels<GalleryViewModel>()

    private val selectCallback = PhotoEditorCallback(this, 4)

    /**
     * Detail screens opened from this home screen use LibMediaDetailActivity.
     */
    override fun getDetailActivityClass(): Class<*> {
        return LibMediaDetailActivity::class.java
    }

}
