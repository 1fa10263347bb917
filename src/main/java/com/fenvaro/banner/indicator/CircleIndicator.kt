/*
 * Draws one dot per real page in a row, with the current page's dot solid and the others dimmer.
 * Banner calls update whenever the count or the page changes. The view's size comes from a dot
 * radius of 3 dp.
 */
package com.fenvaro.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/** A row of dots, the one of the current page filled. */
class CircleIndicator(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3f * resources.displayMetrics.density
    private var count = 0
    private var current = 0

    fun update(count: Int, current: Int) {
        this.count = count
        this.current = current
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each dot gets a cell four radii wide. At density 2 the radius is 6 px, so 5 dots measure
        // 120 x 24 px, and zero dots give zero width.
        setMeasuredDimension((radius * 4 * count).toInt(), (radius * 4).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else 0x88FFFFFF.toInt()
            // Dot i is centred in its cell: at radius 6, dot 1 is drawn at x = 36.
            canvas.drawCircle(radius * (4 * i + 2), radius * 2, radius, paint)
        }
    }
}
