/*
 * Draws a round color swatch on top of what the image view renders: a thin border ring, a disc in
 * the color given to setBackgroundColor, and, while selected, an inner white ring outlined in the
 * border color. The paints are set up once in the two-argument constructor. Each setter only
 * changes a paint color or the selected flag and then invalidates, so draw reads the current
 * values on every frame.
 */
package com.fenvaro.lib.photos.editor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import gradient.GradientItem
import sweet.selfie.beauty.camera.ar.R

class CircleColorView : AppCompatImageView {

    private val fillPaint = Paint()
    private val highlightPaint = Paint()
    private val borderPaint = Paint()

    private var strokeOffset = 2f
    /**
     * Mirrors the fill color and starts at 0, so the disc is fully transparent until
     * setBackgroundColor is called.
     */
    private var backgroundColor = 0
    private var borderWidth = 1f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        fillPaint.color = backgroundColor
        fillPaint.isAntiAlias = true
        fillPaint.strokeCap = Paint.Cap.ROUND
        fillPaint.strokeWidth = 1.0f
        fillPaint.style = Paint.Style.FILL

        borderWidth = com.bumptech.glide.d_2.j(context, 1.0f).toFloat()
        val borderColor = ContextCompat.getColor(context, R.color.editor_color_border_color)
        val highlightWidth = com.bumptech.glide.d_2.j(context, 4.0f)

        borderPaint.color = borderColor
        borderPaint.isAntiAlias = true
        borderPaint.strokeCap = Paint.Cap.ROUND
        borderPaint.strokeWidth = borderWidth
        borderPaint.style = Paint.Style.STROKE

        highlightPaint.color = Color.WHITE
        highlightPaint.isAntiAlias = true
        highlightPaint.strokeCap = Paint.Cap.ROUND
        highlightPaint.strokeWidth = highlightWidth.toFloat()
        highlightPaint.style = Paint.Style.STROKE
        // Half the white ring's stroke width; draw uses it to put the border-colored outline on
        // the ring's inner edge.
        strokeOffset = highlightWidth / 2.0f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val x = width / 2f
        val y = height / 2f
        // The border stroke is centered inside the edge, so its outer side touches the bounds, and
        // the disc drawn next covers all of it except the outer quarter. For example, width 100
        // and borderWidth 4 put the stroke over radii 46–50 and the disc out to 49, leaving a rim
        // from 49 to 50.
        canvas.drawCircle(x, y, width / 2f - borderWidth / 2.0f, borderPaint)
        canvas.drawCircle(x, y, width / 2f - borderWidth / 4, fillPaint)
        if (selected) {
            canvas.drawCircle(x, y, width / 3f - strokeOffset, borderPaint)
            canvas.drawCircle(x, y, width / 3f, highlightPaint)
        }
    }

    /**
     * Does not call super, so the view's own background stays unchanged; the color only feeds the
     * swatch fill.
     */
    override fun setBackgroundColor(i: Int) {
        backgroundColor = i
        fillPaint.color = i
        invalidate()
    }

    fun setGradientItem(gradientItem: GradientItem) {
        throw NullPointerException()
    }

    fun setIconBitmap(bitmap: Bitmap?) {

    }

    fun setIconDrawable(drawableId: Int) {
    }

    fun setSelect(select: Boolean) {
        selected = select
        invalidate()
    }

    private var selected = false

}
