/*
 * An open FrameLayout base whose touch dispatch is final and forwards every event, null included,
 * to FrameLayout. Its onTouchListener property always reads null and ignores assignments.
 */
package com.fenvaro.camera.makeup.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import touch.TouchListener

open class TouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var onTouchListener: TouchListener?
        get() = null
        set(value) {}

    /**
     * Final, so subclasses cannot change dispatch. NestedScrollableHost works through
     * onInterceptTouchEvent instead.
     */
    final override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_UP -> {
                }
                else -> {

                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
