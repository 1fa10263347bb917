/*
 * Shows the media of one chosen time or location entry as a four-column grid. initViews observes
 * viewModel.selection forever and releaseAdapter removes the same observer. reloadData starts a
 * TimeLocationTask for selectedLocation and does nothing when none was set. Opening a detail page
 * posts the adapter's current list and position to the select-mode or normal SelectionEvents
 * channels.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import app.gallery.dispatch.MediaAdapterBase
import androidx.lifecycle.m_2
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment
import com.fenvaro.photos.gallery.common.lib.viewmodel.TimeLocationTask
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.simple.ui.media.MediaSelectionListener
import kotlinx.coroutines.launch
import selection.SelectionEvents

class TimeDetailFragment : AlbumChildFragment() {
    override fun getDefaultColumnCount(): Int {
        // The superclass value is discarded; the result is always 4.
        super.getDefaultColumnCount()
        return 4
    }

    private val mediaObserver = m_2(this, 8)

    /**
     * Must be set before the fragment is shown: openDetail in TimeLocationFragment sets it, but
     * openTimeDetail does not, so reloadData then loads nothing.
     */
    @JvmField var selectedLocation: TimeLocationItem? = null

    override fun initViews() {
        viewModel.selection.observeForever(mediaObserver)
    }

    override fun getTransitionMode(): Int {
        return 0
    }

    override fun prepareDetail(item: MediaItem?) {
        val list = adapter.getCurrentItems() as List<MediaItem>
        if (isSelectModeEnabled()) {
            SelectionEvents.selectDetailItems.postValue(list)
        } else {
            SelectionEvents.detailItems.postValue(list)
        }
        inDetailPage = true
    }

    override fun saveDetailPosition(position: Int) {
        if (isSelectModeEnabled()) {
            SelectionEvents.selectDetailPosition.postValue(position)
        } else {
            SelectionEvents.detailPosition.postValue(position)
        }
    }

    public override fun reloadData() {
        selectedLocation?.let {
            // Runs in the view model's scope, so the task is bound to the view model's lifetime
            // rather than to this fragment's view.
            viewModel.viewModelScope.launch {
                TimeLocationTask(viewModel, it).run()
            }
        }
    }

    override fun getScaleListener(): MediaAdapterBase? {
        return MediaSelectionListener(this)
    }

    override fun releaseAdapter() {
        viewModel.selection.removeObserver(mediaObserver)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
