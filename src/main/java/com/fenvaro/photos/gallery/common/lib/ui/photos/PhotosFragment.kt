/*
 * Shows the media timeline in a PhotosAdapter grid and keeps the selected items for each group
 * key, so the matching group header row can be refreshed. timeLineType is read from preferences in
 * onAttach, posted to GalleryEvents when the content view is created, and used both for group keys
 * and for loadTimeLine reloads. initViews attaches two PhotosChangeObserver instances with
 * observeForever and releaseAdapter removes them, so the two calls must be paired. simpleViewModel
 * is shared with the host activity through the activity's store, and the column count is saved
 * under key_photos_span_count.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos

import com.fenvaro.photos.gallery.common.lib.viewmodel.loadTimeLine
import kotlinx.coroutines.launch
import adapter.PhotosAdapter

import android.content.Context
import android.view.View

import androidx.core.content.edit
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope

import gallery.adapter.MediaAdapter

import bus.GalleryEvents

import com.fenvaro.photos.gallery.common.lib.ui.base.BaseControlMediaFragment
import com.fenvaro.photos.gallery.common.lib.viewmodel.ClickItemSelectTask
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel

import app.event.MediaItemSelectedEvent

import kotlinx.coroutines.launch

import prefs.SharePreferenceManager

import sweet.selfie.beauty.camera.ar.R

open class PhotosFragment : BaseControlMediaFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**选中总数*/
    var selectedCount = 0
    /**
     * Added to selectedCount when isAllSelected compares against the selection size.
     */
    var headerCount = 0

    /**
     * Created on first value access from the host activity's store, so every user of that store
     * shares one SimpleGalleryViewModel; that access needs an attached fragment.
     */
    val simpleViewModel = ViewModelLazy(
        SimpleGalleryViewModel::class,
        ActivityViewModelStore(this),
        PhotosActivityDefaultFactory(this),
        PhotosActivityExtras(null, this)
    )

    /**查询类型*/
    var timeLineType = 2

    /**选中的分组项，使用Map保证顺序*/
    val groupedItems = LinkedHashMap<String, MutableList<Any>>()

    /**
     * Per initViews, index 0 observes viewModel.loadingState and index 1 observes
     * GalleryEvents.timeLineTypeData, and both stay registered until releaseAdapter.
     */
    val itemChangeObserver = PhotosChangeObserver(this, 0)

    val dataChangeObserver = PhotosChangeObserver(this, 1)

    /**
     * Separate instances go to PhotosAdapter as the header and footer callbacks.
     */
    val headerCallback = PhotosAdapterCallback(this)

    val footerCallback = PhotosAdapterCallback(this)

    /**
     * True only when the selection size equals selectedCount plus headerCount and is non-zero. For
     * example, 10 selected with counts of 8 and 2 gives true, but an empty grid with both counts
     * at 0 gives false.
     */
    override fun isAllSelected(): Boolean {
        val selected = selectedItems.size
        return selected == selectedCount + headerCount && selected != 0
    }

    /**
     * Starting a selection drops all per-group tracking, and so does clearing one below.
     */
    override fun onSelectionStarted() {
        groupedItems.clear()
    }

    override fun onSelectionCleared() {
        groupedItems.clear()
    }

    /**
     * Rebuilds groupedItems from every MediaItem now in the adapter, keyed for timeLineType;
     * non-MediaItem rows and items without a key are skipped.
     */
    override fun onAllSelected() {
        groupedItems.clear()
        for (f in adapter.getCurrentItems()) {
            if (f is MediaItem) {
                f.groupKey(timeLineType)?.let {
                    groupedItems.getOrPut(it) { ArrayList() }.add(f)
                }
            }
        }
    }

    /**
     * Replays each selected item as an add event with notify true, so missing group entries are
     * added without any header refresh.
     */
    override fun onSelectionChanged() {
        for (f in selectedItems) {
            updateSelection(MediaItemSelectedEvent(0, f), true)
        }
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // Publishes the type read in onAttach to timeLineTypeData observers.
        GalleryEvents.timeLineTypeData.postValue(timeLineType)
    }

    override fun prepareDetail(mediaItem: MediaItem?) {
        val selecting = selectMode
        // selectMode is read before the launch, so the task gets the mode at click time;
        // inDetailPage is set without waiting for the task.
        viewModel.viewModelScope.launch { ClickItemSelectTask(viewModel, 1, mediaItem, selecting).run() }
        inDetailPage = true
    }

    /**
     * Does nothing; this fragment stores no detail position.
     */
    override fun saveDetailPosition(index: Int) {

    }

    override fun releaseAdapter() {
        // Removes the observers added in initViews; observeForever registrations are not tied to a
        // lifecycle, so they stay active until removed here.
        viewModel.loadingState.removeObserver(itemChangeObserver)
        GalleryEvents.timeLineTypeData.removeObserver(dataChangeObserver)
    }

    /**
     * Saves the new span count for getDefaultColumnCount to restore; nothing is saved while the
     * fragment is detached.
     */
    override fun onColumnCountChanged(newSpanCount: Int) {
        context?.let {
            val defSharedPreferences = SharePreferenceManager.getInstance(it).preferences
            defSharedPreferences.edit {
                putInt(
                    "key_photos_span_count", newSpanCount
                )
            }
        }
    }

    override fun shouldHideScrollLabel(): Boolean {
        return true
    }

    override fun reloadData() {
        // Reloads with the current timeLineType, so a changed type takes effect on the next
        // reload.
        viewModel.viewModelScope.launch { viewModel.loadTimeLine(false, true, timeLineType) }
    }

    /**
     * 刷新日期标头
     */
    fun updateSelection(n: MediaItemSelectedEvent, notify: Boolean) {
        // 有修改
        var modified = false
        var index = -1
        val v = n.mediaItem
        // The event's position acts as an action: 0 adds the item to its group and 1 removes it.
        // Anything else, or an item without a key, changes nothing. For example, 0 for a new key
        // creates a one-item list, while adding an item already present leaves modified false.
        v.groupKey(timeLineType)?.let { key ->
            modified = true
            val action = n.position
            val list = groupedItems[key]
            if (list == null) {
                if (action == 0) {
                    groupedItems[key] = mutableListOf(v)
                } else {
                    modified = false
                }
            } else if (action != 0) {
                if (action == 1) {
                    list.remove(v)
                } else {
                    modified = false
                }
            } else if (!list.contains(v)) {
                list.add(v)
            } else {
                modified = false
            }
        }
        // notify标识表示此次修改为全选/反选模式
        if (modified && !notify) {
            // The header is refreshed only when something changed and notify is false;
            // onSelectionChanged passes true and skips this scan.
            val group = (adapter as? PhotosAdapter)
            // 刷新所在头部
            if (group != null) {
                val size = group.getCurrentItems().size
                for (i in 0 until size) {
                    val f = group.getCurrentItems()[i]
                    if (f is TimeLineGroupItem) {
                        // Matches the first TimeLineGroupItem whose key, computed with the
                        // header's own timeLineType, equals the item's key under that same type.
                        if (f.groupKey(f.timeLineType) == v.groupKey(f.timeLineType)) {
                            index = i
                            break
                        }
                    }
                }
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun initViews() {
        // Paired with releaseAdapter, which removes these same two observers.
        viewModel.loadingState.observeForever(itemChangeObserver)
        GalleryEvents.timeLineTypeData.observeForever(dataChangeObserver)
    }

    override fun getTransitionMode(): Int = 1

    override fun getLayoutId(): Int = R.layout.fragment_photos

    /**
     * Leaving select mode drops all group tracking, while entering it keeps the tracking.
     */
    override fun notifySelectModeChanged(selectMode: Boolean) {
        super.notifySelectModeChanged(selectMode)
        if (!selectMode) {
            groupedItems.clear()
        }
    }

    /**
     * PhotosLoadingReset lets the adapter turn off simpleViewModel's loading flag.
     */
    override fun createAdapter(): MediaAdapter {
        return PhotosAdapter(layoutInflater, headerCallback, actionCallback,
        pickerListener, footerCallback, PhotosLoadingReset(this))
    }

    override fun getDefaultColumnCount(): Int {
        var count = context?.let {
            SharePreferenceManager.getInstance(it).preferences.getInt("key_photos_span_count", 0)
        } ?: 0
        // A stored 0, a missing key or a detached fragment means nothing was saved: the base
        // method still runs but its result is discarded and 4 is used.
        if (count == 0) {
            super.getDefaultColumnCount()
            count = 4
        }
        return count
    }

    override fun onSelectedChangedEvent(event: MediaItemSelectedEvent) {
        super.onSelectedChangedEvent(event)
        // After the base handling, this updates groupedItems with notify false so the affected
        // header row is refreshed.
        updateSelection(event, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read at attach, before any view exists, so onContentViewCreated and reloads see the
        // saved type; 2 is used when none is stored.
        timeLineType = SharePreferenceManager.getInstance(context).preferences
            .getInt("key-time-line-type", 2)
    }

}
