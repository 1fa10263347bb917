/*
 * Lays items out in an unreversed horizontal row and routes every smooth scroll through
 * MultiModeSmoothScroller; scrollOffset only stores a value.
 */
package com.faceunity.fu_ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager (context: Context?) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    var scrollOffset = 0
        set(value) {
            field = value
        }

    override fun smoothScrollToPosition(recyclerView:RecyclerView, state: RecyclerView.State?, position:Int) {
        // Each call builds a new scroller that targets the requested position.
        startSmoothScroll(MultiModeSmoothScroller(this,recyclerView.context).apply {
            targetPosition = position
        })
    }
}
