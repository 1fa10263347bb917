/*
 * Copies items into the background adapter, picks the selected row from a pending customPath,
 * color mode or freePath, and scrolls to it when the row is in range.
 */
package com.fenvaro.lib.photos.editor.view

import android.text.TextUtils

// region Refresh sticker list
internal fun FreeBackgroundFragment.refreshStickerList() {
    val adapter = backgroundAdapter!!
    items?.let {
        adapter.items.clear()
        adapter.items.addAll(it)
        adapter.notifyDataSetChanged()
    }
    if (selectedIndex == 0 && !showColor && !TextUtils.isEmpty(customPath)) {
        selectedIndex = indexOfPath(customPath!!)
        backgroundAdapter!!.setSelectedPosition(selectedIndex)
        // Clearing customPath makes it apply only once.
        customPath = null
    } else if (!customImage) {
        selectedIndex = if (showColor) 0 else indexOfPath(freePath)
        backgroundAdapter!!.setSelectedPosition(selectedIndex)
        setColorLayoutVisible(showColor)
    }
    // Skips scrolling for an index outside the list, such as a negative one.
    if (selectedIndex >= 0 && selectedIndex < items!!.size) {
        backgroundRecycler!!.smoothScrollToPosition(selectedIndex)
    }
}
// endregion
