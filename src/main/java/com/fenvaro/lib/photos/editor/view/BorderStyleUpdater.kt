/*
 * Applies a new set of bottom tab items to a MultipleCollageFragment and does nothing for null or
 * empty input. It puts the fragment's layoutItems into borderItems, then the given entries, and
 * reloads the tab adapter.
 */
package com.fenvaro.lib.photos.editor.view

import app.editor.tab.TabItem2

class BorderStyleUpdater(private val fragment: MultipleCollageFragment) : (ComponentList<Any?>?) -> Unit {
    override fun invoke(bottomMap: ComponentList<Any?>?) {
        if (bottomMap != null && bottomMap.size() > 0) {
            val borderBottomMap: ComponentList<Any?> = fragment.borderItems
            val backgroundBottomMap: ComponentList<Any?> = fragment.layoutItems
            for (i in 0 until backgroundBottomMap.size()) {
                borderBottomMap.put(backgroundBottomMap.keyAt(i), backgroundBottomMap.valueAt(i))
            }
            for (i in 0 until bottomMap.size()) {
                borderBottomMap.put(bottomMap.keyAt(i), bottomMap.valueAt(i))
            }
            // The selection index is offset by 3 into the given list, so layoutSelectPosition 3
            // picks its first value.
            fragment.selectedLayout = bottomMap.valueAt(fragment.layoutSelectPosition - 3) as TabItem2?
            fragment.collageAdapter!!.setItems(fragment.borderItems, fragment.layoutSelectPosition)

        }
    }
}
