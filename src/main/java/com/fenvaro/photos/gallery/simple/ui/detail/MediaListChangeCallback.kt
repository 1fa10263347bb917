/*
 * Reacts to a new media list for a detail fragment. A null or empty list closes the activity.
 * Otherwise it replaces the items, refreshes the pager ids and moves to the restored item if
 * found. When the index is unchanged, it compares the item at that index before and after, and
 * rebinds when any field differs.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

class MediaListChangeCallback(private val fragment: BaseDetailFragment) :
    Lambda<Unit>(1),
    (List<MediaItem>?) -> Unit {
    override fun invoke(list: List<MediaItem>?) {
        if (list == null || list.isEmpty()) {
            fragment.activity?.finish()
            return
        }
        // Taken before the items are replaced, so it is the old list's item at the current index.
        val itemBefore = fragment.currentItem
        fragment.items.clear()
        fragment.items.addAll(list)
        fragment.pagerAdapter.refreshIds()
        val oldCurrentIndex = fragment.currentIndex
        val savedItem = fragment.restoredItem
        if (savedItem != null) {
            // binarySearch needs the list sorted by MediaItem.COMPARATOR; a negative result leaves
            // the index as is. Example: restored item found at 5 while currentIndex is 3 gives
            // currentIndex 5 and an unanimated jump.
            val index = list.binarySearch(
                savedItem,
                MediaItem.COMPARATOR
            )

            if (index >= 0 && index != fragment.currentIndex) {
                fragment.currentIndex = index
                fragment.viewPager.setCurrentItem(fragment.currentIndex, false)
            }
        }
        // True only when the index did not move; after a jump the pager was already repositioned
        // and no notify happens here.
        if (abs(oldCurrentIndex - fragment.currentIndex) == 0) {
            fragment.pagerAdapter.notifyDataSetChanged()
            val itemAfter = fragment.currentItem
            // Rebind when the item at the current position has changed its content
            var needRebind = false
            // Stays false with no old item; becomes true when an old item exists but none now. A
            // null new path never counts as a change.
            itemBefore?.let { before ->
                needRebind = itemAfter?.let { after ->
                    before.id != after.id || (after.path != null &&
                            after.path != before.path) || before.size != after.size
                            || before.width != after.width
                            || before.height != after.height
                            || before.dateModified != after.dateModified
                            || before.mimeType != after.mimeType
                            || (before as? ImageItem)?.orientation != (after as? ImageItem)?.orientation
                }
                    ?: true
            }
            if (needRebind) {
                fragment.currentIndex = fragment.currentIndex
                val item = fragment.currentItem
                // Stored so that the next list change searches for this item.
                fragment.restoredItem = item
                fragment.prepareCurrentMedia()
                fragment.bindItem(item)
            } else if (fragment.viewPager.currentItem != fragment.currentIndex) {
                fragment.viewPager.setCurrentItem(fragment.currentIndex, false)
            }
        }
    }
}
