package com.faceunity.fu_ui.widget.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.OverScroller

class ModeView(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {

    init {
        OverScroller(context)
    }



    public override fun fling(velocityX: Int) {
        // Integer division truncates toward zero: 12 becomes 2, -12 becomes -2.
        val targetX = velocityX / 5 // Slows the fling down to a fifth of its velocity
        super.fling(targetX)
    }
}
