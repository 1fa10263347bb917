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
    // Clears the selection and rebinds the previously selected row so it draws as unselected.
    adapter.previousIndex = adapter.selectedIndex
    adapter.selectedIndex = -1
    adapter.notifyItemChanged(-1)
    adapter.notifyItemChanged(adapter.previousIndex)

    strokeAdapter!!.setItems(colorItems)
}
