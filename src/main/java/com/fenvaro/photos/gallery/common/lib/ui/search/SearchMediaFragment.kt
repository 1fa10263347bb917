package com.fenvaro.photos.gallery.common.lib.ui.search

import androidx.lifecycle.m_2
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment
import gallery.SearchResultGroupItem

/** The media of the search result group posted to viewModel.selectedItems; m_2 kind 6 fills it. */
class SearchMediaFragment : AlbumChildFragment() {
    private val mediaObserver = m_2(this, 6)

    @JvmField var selectedItem: SearchResultGroupItem? = null

    override fun initViews() {
        viewModel.selectedItems.observeForever(mediaObserver)
    }

    override fun releaseAdapter() {
        viewModel.selectedItems.removeObserver(mediaObserver)
    }
}
