/*
 * FrameLayout that measures with its width spec for both dimensions, so its height follows its
 * width. For example, exactly 400 px wide gives 400 px tall.
 */
package com.faceunity.camera4.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = super.onMeasure(
        widthMeasureSpec, widthMeasureSpec
    )
}
