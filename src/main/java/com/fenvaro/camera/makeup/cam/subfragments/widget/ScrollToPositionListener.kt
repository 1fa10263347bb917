package com.fenvaro.camera.makeup.cam.subfragments.widget

import android.view.View

/** Waits for the list's next layout, then snaps the slide control to position (kind 0). */
class ScrollToPositionListener(
    private val position: Int,
    private val kind: Int,
    private val sliderControlView: MakeupSlideControlView
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        sliderControlView.scrollToPositionAndSnap(position)
    }
}
