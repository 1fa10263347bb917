/*
 * Shows search results as a four-column album grid with the toolbar hidden and no scale listener.
 * initViews registers an observer on SearchStoreHolder.store with no lifecycle owner, so only
 * releaseAdapter detaches it and the two must stay paired. When a detail page opens, the adapter's
 * current items and the tapped position go to either the select-mode or the normal SelectionEvents
 * channels, picked by isSelectModeEnabled.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import app.gallery.dispatch.MediaAdapterBase
import android.view.View
import androidx.lifecycle.m_2
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import selection.SelectionEvents

class SearchFragment2 : AlbumChildFragment() {
    override fun getDefaultColumnCount(): Int {
        return 4
    }

    /**
     * This exact instance is passed to both observeForever and removeObserver, so it must not be
     * recreated between those calls.
     */
    private val mediaObserver = m_2(this, 7)

    override fun releaseAdapter() {
        SearchStoreHolder.store.removeObserver(mediaObserver)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun initViews() {
        // observeForever has no lifecycle owner, so the store keeps this observer until
        // releaseAdapter removes it.
        SearchStoreHolder.store.observeForever(mediaObserver)
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        toolbar.visibility = View.GONE
    }

    override fun getTransitionMode(): Int {
        return -1
    }

    override fun prepareDetail(item: MediaItem?) {
        val list = adapter.getCurrentItems() as List<MediaItem>
        if (isSelectModeEnabled()) {
            SelectionEvents.selectDetailItems.postValue(list)
        } else {
            SelectionEvents.detailItems.postValue(list)
        }
        // Set only after both posts, marking that the detail page is being entered.
        inDetailPage = true
    }

    override fun saveDetailPosition(position: Int) {
        if (isSelectModeEnabled()) {
            SelectionEvents.selectDetailPosition.postValue(position)
        } else {
            SelectionEvents.detailPosition.postValue(position)
        }
    }

    override fun getScaleListener(): MediaAdapterBase? {
        return null
    }
}
