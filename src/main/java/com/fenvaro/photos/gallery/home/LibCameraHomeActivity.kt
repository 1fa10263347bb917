/*
 * Hosts the camera home screen. It picks its theme from the dark-mode setting, embeds a
 * HomeFragment2 in R.id.container, and wires up the toolbar, the tab strip, the selection bar, a
 * banner ad and a missing-permission tip. onCreate sets the theme before super.onCreate, then
 * creates or reuses the fragment, gives it fragmentListener as presenter and calls initHomeView,
 * which posts setTabs once to give every tab a TabItem. Selection mode arrives as EventBus events
 * that swap the toolbar for the selection bar, and Back leaves selection mode before finishing.
 * Activity results and shared-element reentries are re-posted on EventBus.
 */
package com.fenvaro.photos.gallery.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.photos.gallery.album.PhotoEditorCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.widget.TabItem
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.material.tabs.TabLayout
import permission.PermissionUtils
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
import com.fenvaro.photos.util.ApiLevelUtil
import promotion.PromotionCallback
import sweet.selfie.beauty.camera.ar.R
import util.CollectionUtils

class LibCameraHomeActivity : BaseGalleryActivity(), PromotionCallback, DetailActivityProvider {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * setTabs reads this by tab position, so it needs an entry for every tab. With two tabs,
     * position 0 is titled fenvaro_tab_photos and position 1 fenvaro_albums, and a third tab would
     * throw IndexOutOfBoundsException.
     */
    private val tabTitles = listOf(
        R.string.fenvaro_tab_photos,
        R.string.fenvaro_albums,
    )
    lateinit var tabLayout: TabLayout
    private lateinit var selectTopView: SelectTopView
    /**
     * Stays null until initHomeView runs, and onDestroy releases the banner only if it was set.
     */
    private var bannerAdLayout: FrameLayout? = null
    private lateinit var tipsNeedPermissionView: View

    lateinit var homeFragment: HomeFragment2

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate and setContentView so the layout inflates with
        // it.
        val isDarkTheme = DetailHelper.getThemeHelper(this).isDarkMode()
        setTheme(
            if (isDarkTheme)
                R.style.CGallery_Lib_Camera_Home_Dark
            else R.style.CGallery_Lib_Camera_Home_Light
        )
        super.onCreate(savedInstanceState)
        kotlin.jvm.internal.j_2.n(this, isDarkTheme, 0, systemBarColor, 26)
        setContentView(R.layout.activity_home_native)
        // Only a true key-full-screen extra turns off fitsSystemWindows. With no extras the layout
        // keeps its own setting.
        intent.extras?.run {
            val isFullScreen = getBoolean("key-full-screen", false)
            findViewById<ConstraintLayout>(R.id.home_layout).fitsSystemWindows = !isFullScreen
        }
        // When isAtLeastU is true nothing is requested here. Instead onResume shows
        // tipsNeedPermissionView while read permission is missing.
        if (!ApiLevelUtil.isAtLeastU()) {
            checkAndRequestPermissions()
        }
        f3_2.y(this, this)
        // The fragment gets the activity's extras as its arguments. If the intent has no extras,
        // its arguments are null.
        // After recreation the fragment manager has already restored the previous fragment, which
        // is reused.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.container) as? HomeFragment2
        homeFragment = restoredFragment ?: HomeFragment2().apply { arguments = intent?.extras }

        // When a new fragment is added, commit() is asynchronous, so the fragment is not attached
        // yet when presenter is set and initHomeView runs.
        if (restoredFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, homeFragment, null)
                .commit()
        }

        // fragmentListener is a property initialised at construction, so it is already set when
        // onCreate runs.
        homeFragment.presenter = fragmentListener
        initHomeView()
    }

    override fun isPickerMode() = false

    /**
     * Back goes to the first case that applies. A back-stack entry is popped; otherwise a
     * photosFragment in select mode gets postUpdate; otherwise an albumFragment in select mode
     * gets scheduleRefresh. The activity finishes only when none of these applies.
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
        // Re-posting gives every EventBus subscriber the request code, the result code and the
        // data.
        EventBus.getDefault().post(HomeActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onPromotionListLoaded(startTime: ArrayList<Long>) {
        f3_2.a(startTime)
        // An IllegalStateException here is printed and swallowed so that the gift badge refresh
        // below still runs.
        try {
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
            // The class loader is set before getParcelableExtra so the MediaItem can be
            // unparcelled. An event is posted only when the result is OK, data is present and it
            // carries that item, and fromFragment may be null.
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
        selectTopView.visibility = if (selectMode) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout while the selection
        // bar is shown.
        toolbar.visibility = if (selectMode) View.INVISIBLE else View.VISIBLE
        homeFragment.onSelectModeChangeEvent(event)
        if (ApiLevelUtil.isAtLeastU()) {
            // The tip stays hidden during selection and otherwise shows only while read permission
            // is missing.
            tipsNeedPermissionView.visibility = if (!selectMode && !PermissionUtils.hasReadPermission(this, false)) {
                View.VISIBLE
            } else View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChangeEvent(event: SelectSizeChangeEvent) {
        // Counts that arrive outside selection mode are dropped.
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
        // tabLayout is unset if the activity is destroyed before initHomeView. Removing the
        // runnable stops a still-pending setTabs from running after destruction.
        if (::tabLayout.isInitialized) {
            tabLayout.removeCallbacks(setTabsRunnable)
        }
        super.onDestroy()
        bannerAdLayout?.let {
            DetailHelper.getAdsHelper(application).destroyBanner(it)
        }
    }

    override fun onResume() {
        super.onResume()
        if (ApiLevelUtil.isAtLeastU()) {
            // The check runs on every resume, so the tip disappears once read permission has been
            // granted elsewhere.
            tipsNeedPermissionView.visibility = if (PermissionUtils.hasReadPermission(this, false)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /*---------------- init start ---------------*/
    private lateinit var toolbar: Toolbar
    /**
     * Null when the toolbar has no gift item or when f3_2.m returns true.
     */
    private var giftBadgeView: GiftBadgeActionView? = null
    private var selectMode: Boolean = false
    private var tabsPosted: Boolean = false
    /**
     * Must run after setContentView because every view is looked up in the inflated layout. It
     * assigns the lateinit views that the event handlers and onResume read.
     */
    private fun initHomeView() {
        toolbar = findViewById(R.id.home_toolbar)
        toolbar.setNavigationOnClickListener(HomeClickListener(this, 0))
        // gift view
        toolbar.menu.findItem(R.id.action_gift_view)?.let { giftItem ->
            if (!f3_2.m(this)) {
                giftBadgeView = (giftItem.actionView as GiftBadgeActionView).also {
                    val ta = obtainStyledAttributes(intArrayOf(R.attr.giftBadgeColor))
                    val color = ta.getColor(0, Color.MAGENTA).also { ta.recycle() }
                    it.setGiftColor(color)
                }
                giftItem.isVisible = CollectionUtils.isGiftEnabled()
            } else {
                giftItem.isVisible = false
            }
        }
        toolbar.setOnMenuItemClickListener(ViewCallbackHandler(this, 7))

        tabLayout = findViewById(R.id.home_tab)
        // Type 0 makes the listener cast its owner to this activity.
        tabLayout.addOnTabSelectedListener(HomeTabListener(this, 0))

        selectTopView = findViewById(R.id.select_top_bar)
        selectTopView.updateIcons()
        selectTopView.setSelectCallback(selectCallback)

        bannerAdLayout = findViewById<FrameLayout>(R.id.main_bannerAd).also {
            AdsHelper.showBanner(DetailHelper.getAdsHelper(application), application, it)
        }

        tipsNeedPermissionView = findViewById(R.id.tips_need_more_permission)
        tipsNeedPermissionView.setOnClickListener(HomeClickListener(this, 1))

        // The flag keeps setTabs from being posted more than once per instance. It runs on the UI
        // thread after the pending main-thread work.
        if (!tabsPosted) {
            tabsPosted = true
            tabLayout.post(setTabsRunnable)
        }
    }

    /**
     * Kept in a field so that onDestroy can remove this same instance from tabLayout's queue.
     */
    private val setTabsRunnable = Runnable { setTabs() }

    /**
     * Gives each existing tab a fresh TabItem, inflated from tab_item without a parent and titled
     * from tabTitles by position, then passes them all in order to homeFragment. Only the first
     * tab is coloured here, with homeTitleColor, and with zero tabs the fragment receives an empty
     * list.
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

    private val fragmentListener = TabLayoutSetup(this, 0)

    /**
     * viewModels returns a Lazy, so this holds the delegate rather than the model. Reading .value
     * creates the GalleryViewModel on first access.
     */
    val homeViewModel = viewModels<GalleryViewModel>()

    private val selectCallback = PhotoEditorCallback(this, 3)

    /**
     * Detail screens opened from this home screen use LibMediaDetailActivity.
     */
    override fun getDetailActivityClass(): Class<*> {
        return LibMediaDetailActivity::class.java
    }

}
