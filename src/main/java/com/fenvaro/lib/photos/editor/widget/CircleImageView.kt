/*
 * Draws a filled circle behind the image view's content, with an optional drawable resource drawn
 * on top. When selected, the disc shrinks and a ring in the select color surrounds it with a gap;
 * otherwise the disc fills the full width. Colors, selection and the extra drawable come through
 * setters, and each setter invalidates the view.
 */
package com.fenvaro.lib.photos.editor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import sweet.selfie.beauty.camera.ar.R

class CircleImageView(
    context: Context, attributeSet: AttributeSet?
) : AppCompatImageView(context, attributeSet) {
    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    private var image: Drawable? = null
    private val bounds = RectF()
    private var selected = false
    private var borderWidth = 2f

    init {
        borderWidth = com.bumptech.glide.d_2.j(context, 2.0f).toFloat()
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeWidth = 1.0f
        fillPaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = borderWidth
        strokePaint.color = ContextCompat.getColor(context, R.color.editor_theme_color)
        strokePaint.isAntiAlias = true
    }
    override fun onDraw(canvas: Canvas) {
        if (selected) {
            // The ring has radius width/2 - b and stroke width b, so it spans r-1.5b to r-0.5b,
            // and the disc at r-3.5b leaves a gap of 2b. For example, width 100 and b 4 give a
            // ring over 44–48 and a disc of radius 36.
            canvas.drawCircle(
                width / 2.0f,
                height / 2.0f,
                width / 2.0f - borderWidth,
                strokePaint
            )
            canvas.drawCircle(
                width / 2.0f,
                height / 2.0f,
                width / 2.0f - borderWidth * 3.5f,
                fillPaint
            )
        } else {
            canvas.drawCircle(width / 2.0f, height / 2.0f, width / 2.0f, fillPaint)
        }
        super.onDraw(canvas)
        // Drawn last, at its intrinsic size, from the top-left corner rather than centered, over
        // the ImageView content.
        image?.draw(canvas)
    }

    fun setCircleBackgroundColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    /**
     * resId must resolve to a drawable, because a null result makes the !! calls below throw.
     */
    fun setDrawableImage(resId: Int) {
        image = ContextCompat.getDrawable(context, resId)
        bounds.set(
            0.0f,
            0.0f,
            image!!.intrinsicWidth.toFloat(),
            image!!.intrinsicHeight.toFloat()
        )
        image!!.setBounds(0, 0, image!!.intrinsicWidth, image!!.intrinsicHeight)
        invalidate()
    }

    fun setSelect(select: Boolean) {
        selected = select
        invalidate()
    }

    fun setSelectColor(selectColor: Int) {
        strokePaint.color = selectColor
        invalidate()
    }
}
