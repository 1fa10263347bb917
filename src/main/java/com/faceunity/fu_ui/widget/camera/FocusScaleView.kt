/*
 * Image view that reads its focus frame width and height from dimension resources once, at
 * construction, and carries fields for a scale animation.
 */
package com.faceunity.fu_ui.widget.camera

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import sweet.selfie.beauty.camera.ar.R

class FocusScaleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_INDEX
) : AppCompatImageView(context, attrs, defStyleAttr) {
    
    val focusWidth: Int
    val focusHeight: Int
    val focusRatio: Float = 0.666f
    var scaleAnimator: ValueAnimator? = null
    var scaleFrom = 0f
    var scaleTo = 0f

    init {
        val resources = context.resources
        // getDimension returns pixels as a float and toInt truncates, so 72.9 px becomes 72.
        focusWidth = resources.getDimension(R.dimen.camera_focus_width).toInt()
        focusHeight = resources.getDimension(R.dimen.camera_focus_height).toInt()
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }


}
