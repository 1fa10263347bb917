/*
 * A LinearLayoutManager that puts a jumped-to item at a tunable distance from the start edge. For
 * animated scrolls it picks one of two smooth scrollers.
 */
package com.fenvaro.camera.makeup.commonui.widget

import scroller.CenterSmoothScroller
import scroller.DefaultSmoothScroller

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    // 居中对齐的自定义偏移量
    @JvmField
    var centerOffset = 0
    @JvmField
    var useCenterSmoothScroller = false

    constructor(context: Context, orientation: Int) : super(context, orientation, false)

    /**
     * Places the item's start edge at width / 2 - centerOffset pixels from the start. For example,
     * width 1080 and centerOffset 100 give 440. Setting centerOffset to half the item width
     * centres a horizontal item.
     */
    override fun scrollToPosition(position: Int) {
        // 未指定偏移量时默认居中
        val centerX = width / 2 - centerOffset
        scrollToPositionWithOffset(position, centerX)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // useCenterSmoothScroller chooses which scroller class is built. The state argument is not
        // used.
        val smoothScroller: RecyclerView.SmoothScroller =
            if (useCenterSmoothScroller) CenterSmoothScroller(this, recyclerView.context, 2)
            else DefaultSmoothScroller(recyclerView.context, 2)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
