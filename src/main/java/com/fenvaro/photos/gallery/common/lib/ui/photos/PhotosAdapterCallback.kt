/*
 * Toggles a whole date group from its header. The header's group key finds the member media among
 * the adapter's current items. The group counts as selected when groupedItems under that key holds
 * at least childCount entries. Each member is then added or removed and reported, and the adapter
 * and listeners are refreshed once at the end.
 */
package com.fenvaro.photos.gallery.common.lib.ui.photos

import app.event.MediaItemSelectedEvent
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem

/** Date header clicks of the Photos timeline: in select mode a header selects or clears its whole group. */
class PhotosAdapterCallback(private val fragment: PhotosFragment) {
    fun isGroupSelected(header: TimeLineGroupItem): Boolean {
        val key = header.groupKey(header.timeLineType)
        // A header with childCount 0 is never selected. With 5 children, 5 grouped entries means
        // selected and 4 means not.
        return (fragment.groupedItems[key]?.size ?: 0) >= header.childCount && header.childCount > 0
    }

    fun onGroupClick(header: TimeLineGroupItem) {
        if (!fragment.selectMode) return
        val key = header.groupKey(header.timeLineType)
        val members = fragment.adapter.getCurrentItems()
            .filter { it is MediaItem && it !is TimeLineGroupItem && it.groupKey(header.timeLineType) == key }
            .map { it as MediaItem }
        val select = !isGroupSelected(header)
        for (item in members) {
            val selected = fragment.selectedItems.contains(item)
            if (select && !selected) fragment.selectedItems.add(item) else if (!select && selected) fragment.selectedItems.remove(item)
            // Runs for every member, even one already in the wanted state; event 0 when selecting,
            // 1 when clearing.
            fragment.updateSelection(MediaItemSelectedEvent(if (select) 0 else 1, item), true)
        }
        fragment.adapter.notifyAllChanged()
        fragment.notifySelectionChanged()
    }
}
