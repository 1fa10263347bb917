package com.fenvaro.photos.gallery.home

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Gives each home tab the shared layout params; titles come later from the activity's setTabs. */
class HomeTabStrategy(private val params: LinearLayout.LayoutParams) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.layoutParams = params
    }
}
