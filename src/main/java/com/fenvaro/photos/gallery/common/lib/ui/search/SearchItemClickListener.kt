package com.fenvaro.photos.gallery.common.lib.ui.search

import android.view.View
import com.fenvaro.photos.gallery.common.lib.ui.time.TimeLocationMoreFragment
import listener.ItemClickListener

/** Row clicks of the gallery's result lists; kind 0 is a search result of a SearchFragment, 1 a group of TimeLocationMoreFragment. */
class SearchItemClickListener(private val kind: Int, private val target: Any) : ItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            0 -> (target as SearchFragment).openResult(position)
            1 -> (target as TimeLocationMoreFragment).openDetail(position)
        }
    }
}
