package com.fenvaro.lib.photos.editor.view

/**
 * Apply cutout titles to the adapter.
 *
 * Sets the first title as the current selection, updates the title adapter,
 * and refreshes the stroke color adapter.
 */
internal fun CutoutBackgroundFragment.applyTitles() {
    // With no titles, currentCategory keeps its previous value.
    if (titleItems.size > 0) {
        currentCategory = titleItems[0]
    }

    titleAdapter!!.setItems(titleItems)
    val adapter = titleAdapter!!
    // Selects the first row, if any, and rebinds the previously selected row so it draws as unselected.
    adapter.previousIndex = adapter.selectedIndex
    adapter.selectedIndex = if (titleItems.size > 0) 0 else -1
    if (adapter.selectedIndex >= 0) adapter.notifyItemChanged(adapter.selectedIndex)
    adapter.notifyItemChanged(adapter.previousIndex)

    strokeAdapter!!.setItems(colorItems)
}
