/*
 * Builds the same two-page pager layout as HomeFragment2, but with a file-manager photos page and
 * a simple album page, and it remembers which page was last open. The saved index is read from
 * SharePreferenceManager's preferences after the adapter is attached, and PageSelectionSaver
 * writes each later change back. register(this) runs from onViewCreated until onDestroyView, so it
 * follows the view rather than the started state. Whichever of the two events arrived last decides
 * whether swiping is allowed, because no select-mode state is kept here.
 */
package com.fenvaro.photos.gallery.home

import app.album.grid.ScreenSlideAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.photos.gallery.album.SimpleAlbumFragment
import app.event.SelectModeEvent
import app.event.ViewPagerEnabledEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photos.FileManagerPhotosFragment
import prefs.SharePreferenceManager
import setup.TabSetupCallback
import sweet.selfie.beauty.camera.ar.R
import com.fenvaro.photos.gallery.widget.TabItem
import compat.ResourceColors
import reflect.CoroutineUtils.register
import reflect.CoroutineUtils.unregister

class HomeSimpleFragment : Fragment() {

    lateinit var photosFragment: FileManagerPhotosFragment
    lateinit var albumFragment: SimpleAlbumFragment
    var presenter: TabSetupCallback? = null
    private lateinit var mViewPager: ViewPager2
    val viewPager: ViewPager2 get() = mViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_home, container, false)
        mViewPager = fragmentView.findViewById(R.id.pager)
        com.bumptech.glide.c_2.U(mViewPager)

        photosFragment = FileManagerPhotosFragment().apply {
            arguments = this@HomeSimpleFragment.arguments
        }

        albumFragment = SimpleAlbumFragment().apply {
            arguments = this@HomeSimpleFragment.arguments
        }


        val pagerAdapter = ScreenSlideAdapter(
            childFragmentManager, lifecycle, listOf(photosFragment, albumFragment))
        mViewPager.offscreenPageLimit = 1
        mViewPager.adapter = pagerAdapter
        val storage = SharePreferenceManager.getInstance(fragmentView.context)
        // Restore the last selected page and remember every new selection
        mViewPager.currentItem = storage.sharedPreferences.getInt("key_prefs_simple_current_ui", 0)
        mViewPager.registerOnPageChangeCallback(PageSelectionSaver(storage))
        return fragmentView
    }

    /** Gives the current page's tab title the selected colour once the activity has made the tab views. */
    fun updateTabTitles(titles: List<TabItem>) {
        // This must run after onCreateView, because mViewPager is lateinit; a short or empty list
        // leaves every tab unchanged.
        titles.getOrNull(mViewPager.currentItem)?.setTextColor(ResourceColors.getColor(requireContext(), R.color.app_theme_color))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter?.setupTabs()
        register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        Log.e("HomeALbum", "   " + event.inSelectMode)
        mViewPager.isUserInputEnabled = !event.inSelectMode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerEnabled(event: ViewPagerEnabledEvent) {
        // This applies even during select mode, because this class keeps no select-mode flag to
        // check.
        mViewPager.isUserInputEnabled = event.enabled
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
