package com.faceunity.fu_ui.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Keeps touches on the open beauty panel from reaching the camera preview below it. */
class BeautyTouchListener(val fragment: CameraFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
