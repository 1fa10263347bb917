package com.fenvaro.camera.makeup.cam.subfragments.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list spacing: spacing above every item but the first, startSpacing above the first and
 * endSpacing below the last, so MakeupSlideControlView can bring both ends to its middle.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    var startSpacing = 0
    var endSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) startSpacing else spacing
        outRect.bottom = if (position == state.itemCount - 1) endSpacing else 0
    }
}
