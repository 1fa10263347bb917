/*
 * A horizontal scroll view whose flings start at a fifth of the speed, so 5000 px/s becomes 1000
 * and swipes travel less far.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.OverScroller

class ModeView(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {

    init {
        OverScroller(context)
    }

    override fun fling(velocityX: Int) {
        super.fling(velocityX / 5)  // 降低速度以达到短距离滑动的效果
    }
}
