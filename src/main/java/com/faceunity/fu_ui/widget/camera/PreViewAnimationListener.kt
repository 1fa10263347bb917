package com.faceunity.fu_ui.widget.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Kind 0 hides the preview controls once the watermark has slid out; kind 1 shows them as it slides in. */
class PreViewAnimationListener(private val view: PreView, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) view.binding.controlsLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) view.binding.controlsLayout.visibility = View.INVISIBLE
    }
}
