/*
 * Refills the splicing adapter from the saved item list and, for category 3, selects the entry
 * whose local path matches the remembered path.
 */
package com.fenvaro.lib.photos.editor.view

fun LayoutsFragment.restoreSelection() {
    val adapter = splicingAdapter
    if (adapter != null) {
        val savedItems = splicingAdapterItems
        if (savedItems != null) {
            val adapterItems = adapter.items
            adapterItems.clear()
            adapterItems.addAll(savedItems)
            adapter.notifyDataSetChanged()
        }
    }
    if (categoryIndex == 3) {
        var targetIndex = 0
        val items = splicingAdapterItems!!
        for (i in 0 until items.size) {
            // Falls back to selectPath and stores it as the remembered path; when no entry
            // matches, index 0 is selected.
            val path = selectedSplicingPath ?: selectPath
            selectedSplicingPath = path
            if (path == (items[i] as app.download.model.ShareEntry).localPath) {
                targetIndex = i
                break
            }
        }
        selectSplicingItem(targetIndex)
    }
}
