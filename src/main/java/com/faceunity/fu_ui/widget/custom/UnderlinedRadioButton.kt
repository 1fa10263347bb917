/*
 * A radio button that bolds its text when checked and draws a short round-capped underline centred
 * on its bottom edge. setChecked copies the state into the checked field, which onDraw reads, and
 * then redraws.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import sweet.selfie.beauty.camera.ar.R

class UnderlinedRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val underlineWidth: Float
    private val underlineColor: Int

    /**
     * Updated only by setChecked; onDraw uses it to decide whether to draw the underline.
     */
    @JvmField
    var checked = false

    init {
        val underlineHeight = context.resources.getDimension(R.dimen.underlined_check_box_height)
        underlineWidth = context.resources.getDimension(R.dimen.underlined_check_box_width)
        underlinePaint.strokeWidth = underlineHeight
        underlinePaint.style = Paint.Style.STROKE
        underlinePaint.strokeCap = Paint.Cap.ROUND
        underlineColor = context.resources.getColor(R.color.theme_pink_color)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this.checked) {
            underlinePaint.color = underlineColor
            // The line is centred horizontally: width 120 and underlineWidth 40 run it from 40 to
            // 80. Its y is the bottom edge, so only the upper half of the stroke falls inside the
            // view.
            val startX = (width shr 1).toFloat() - underlineWidth / 2
            val endX = underlineWidth / 2 + (width shr 1).toFloat()
            canvas.drawLine(startX, height.toFloat(), endX, height.toFloat(), underlinePaint)
        }
    }

    /**
     * Redraws when activation changes, so the underline is painted again.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        this.checked = checked
        setTypeface(null, if (checked) Typeface.BOLD else Typeface.NORMAL)
        invalidate()
    }
}
