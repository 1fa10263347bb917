/*
 * Hosts a two-page ViewPager2 with a photos page and an album page, both built in onCreateView and
 * given this fragment's arguments. If a TabSetupCallback is set before the view exists, it builds
 * the tabs in onViewCreated, and updateTabTitles then colours the current tab. register(this) runs
 * in onStart and unregister in onStop. The two @Subscribe handlers decide whether the user can
 * swipe, and select mode overrides a plain enable request.
 */
package com.fenvaro.photos.gallery.home

import app.album.grid.ScreenSlideAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.photos.gallery.album.AlbumFragment
import app.event.SelectModeEvent
import app.event.ViewPagerEnabledEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment
import setup.TabSetupCallback
import sweet.selfie.beauty.camera.ar.R
import com.fenvaro.photos.gallery.widget.TabItem
import compat.ResourceColors
import reflect.CoroutineUtils.register
import reflect.CoroutineUtils.unregister

class HomeFragment2 : Fragment() {

    lateinit var photosFragment: PhotosFragment
    lateinit var albumFragment: AlbumFragment
    var presenter: TabSetupCallback? = null
    private lateinit var mViewPager: ViewPager2
    /**
     * Reading this before onCreateView has run throws, because the backing field is lateinit.
     */
    val viewPager: ViewPager2 get() = mViewPager

    /**
     * Holds the last select-mode state seen, so onViewPagerEnabled cannot turn swiping back on
     * during a selection.
     */
    private var inSelectMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_home, container, false)
        mViewPager = fragmentView.findViewById(R.id.pager)
        com.bumptech.glide.c_2.U(mViewPager)

        photosFragment = PhotosFragment().apply {
            arguments = this@HomeFragment2.arguments
        }

        albumFragment = AlbumFragment().apply {
            arguments = this@HomeFragment2.arguments
            mLaunchedFromActivity = false
        }


        val pagerAdapter = ScreenSlideAdapter(
            childFragmentManager, lifecycle, listOf(photosFragment, albumFragment))
        // With only two pages, a limit of 1 keeps the page that is not shown alive as well.
        mViewPager.offscreenPageLimit = 1
        mViewPager.adapter = pagerAdapter

        return fragmentView
    }

    override fun onStop() {
        super.onStop()
        unregister(this)
    }

    override fun onStart() {
        super.onStart()
        register(this)
    }

    /** Gives the current page's tab title the selected colour once the activity has made the tab views. */
    fun updateTabTitles(titles: List<TabItem>) {
        // getOrNull skips colouring when the list is shorter than the current index, for example
        // an empty list; the other tabs keep their colour.
        titles.getOrNull(mViewPager.currentItem)?.setTextColor(ResourceColors.getColor(requireContext(), R.color.app_theme_color))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter?.setupTabs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        mViewPager.isUserInputEnabled = !event.inSelectMode
        inSelectMode = event.inSelectMode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerEnabled(event: ViewPagerEnabledEvent) {
        // Example: select mode is on, then ViewPagerEnabledEvent(enabled = true) arrives; swiping
        // stays off until a SelectModeEvent with false turns it back on.
        if (!inSelectMode)
            mViewPager.isUserInputEnabled = event.enabled
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
