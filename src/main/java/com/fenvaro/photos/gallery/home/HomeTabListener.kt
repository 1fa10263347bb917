/*
 * Recolours and reacts to tab changes for several kinds of owner, with the constructor's type
 * choosing both the class that owner is cast to and what a selection does. Types 0 and 1 serve the
 * two home activities: the selected tab's TabItem takes app_theme_color and the tab being left
 * goes back to the theme's homeTitleColor. Types 2 and 3 turn the selected tab's id into a media
 * type on an album fragment and refresh its list. Any other type moves a ViewPager. Reselecting a
 * tab does nothing.
 */
package com.fenvaro.photos.gallery.home

import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumFragment
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumSelectFragment
import com.fenvaro.photos.gallery.widget.TabItem
import com.google.android.material.tabs.TabLayout
import compat.ResourceColors
import sweet.selfie.beauty.camera.ar.R

/**
 * owner must match type: 0 is LibCameraHomeActivity, 1 is LibFileManagerHomeActivity, 2 is
 * AlbumFragment, 3 is AlbumSelectFragment and anything else is ViewPager. A mismatch throws
 * ClassCastException on the first tab event.
 */
class HomeTabListener(private val owner: Any, private val type: Int) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
        when (type) {
            0 -> {
                // The colour comes from the activity's current theme, or magenta if the attribute
                // is unset. Types other than 0 and 1 change nothing on unselect.
                val ta = (owner as LibCameraHomeActivity).obtainStyledAttributes(intArrayOf(R.attr.homeTitleColor))
                val color = ta.getColor(0, Color.MAGENTA).also { ta.recycle() }
                (tab.customView as TabItem?)?.setTextColor(color)
            }
            1 -> {
                val ta = (owner as LibFileManagerHomeActivity).obtainStyledAttributes(intArrayOf(R.attr.homeTitleColor))
                val color = ta.getColor(0, Color.MAGENTA).also { ta.recycle() }
                (tab.customView as TabItem?)?.setTextColor(color)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // For a type above 3 the ViewPager moves to the tab's position, and there a null tab
        // throws instead of being ignored.
        when (type) {
            0 -> {
                // A null tab is ignored, and so is the first selection, made before setTabs gives the tabs their views.
                if (tab != null) (tab.customView as TabItem?)?.setTextColor(
                    ResourceColors.getColor(
                        owner as LibCameraHomeActivity,
                        R.color.app_theme_color
                    )
                )
            }

            1 -> {
                if (tab != null) (tab.customView as TabItem?)?.setTextColor(
                    ResourceColors.getColor(
                        owner as LibFileManagerHomeActivity,
                        R.color.app_theme_color
                    )
                )
            }
            2 -> {
                if (tab != null) {
                    val fragment = owner as AlbumFragment
                    // Tab ids hold picker string resource ids. The photo tab gives 2, the video
                    // tab gives 4 and any other id gives 1.
                    fragment.selectMediaType = when (tab.id) {
                        R.string.cgallery_video_edit_picker_photo -> 2
                        R.string.cgallery_video_edit_picker_video -> 4
                        else -> 1
                    }
                    fragment.syncSelectListFragment()
                }
            }
            3 -> {
                if (tab != null) {
                    val fragment = owner as AlbumSelectFragment
                    fragment.mediaType = when (tab.id) {
                        R.string.cgallery_video_edit_picker_photo -> 2
                        R.string.cgallery_video_edit_picker_video -> 4
                        else -> 1
                    }
                    fragment.refreshSelectList()
                }
            }
            else -> (owner as ViewPager).setCurrentItem(tab!!.position)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
