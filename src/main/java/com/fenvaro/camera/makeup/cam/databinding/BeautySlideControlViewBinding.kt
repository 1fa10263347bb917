/*
 * Holds the slide control's root and its fading list, looked up by the id slide_control_list. n
 * binds an already inflated view and does not inflate one.
 */
package com.fenvaro.camera.makeup.cam.databinding

import android.view.View
import com.fenvaro.camera.makeup.cam.R
import com.fenvaro.camera.makeup.cam.subfragments.widget.FadingEdgeRecyclerView

/** Views of beauty_slide_control_view; d is the fading list. */
class BeautySlideControlViewBinding(@JvmField val root: View, @JvmField val d: FadingEdgeRecyclerView) {
    companion object {
        @JvmStatic
        fun n(view: View) = BeautySlideControlViewBinding(view, view.findViewById(R.id.slide_control_list))
    }
}
