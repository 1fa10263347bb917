package com.fenvaro.camera.makeup.cam.subfragments.widget

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/** When the list comes to rest, scrollState keeps the adapter position of the item the snap helper settled on. */
class ScrollSyncListener(
    private val scrollState: Ref.IntRef,
    private val sliderControlView: MakeupSlideControlView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = sliderControlView.layoutManager
        val snapView = sliderControlView.snapHelper.findSnapView(layoutManager) ?: return
        scrollState.element = layoutManager.getPosition(snapView)
    }
}
