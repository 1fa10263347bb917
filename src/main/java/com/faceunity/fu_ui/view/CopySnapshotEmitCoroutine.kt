/*
 * Emits a shallow copy of outlineItems, so later changes to that list don't alter what collectors
 * received.
 */
package com.faceunity.fu_ui.view

class CopySnapshotEmitCoroutine(
    private val outline: OutlineViewModel
) {
    suspend operator fun invoke() {
        val snapshot = ArrayList(outline.outlineItems)
        outline.outlineItemsFlow.emit(snapshot)
    }
}
