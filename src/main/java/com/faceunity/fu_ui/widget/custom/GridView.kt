/*
 * Draws a three-by-three guide grid: two vertical and two horizontal lines that split the view
 * into thirds. onLayout records the size, and onDraw skips drawing until both sides are positive.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import compat.ResourceColors
import sweet.selfie.beauty.camera.ar.R

/**
 * 网格显示
 *
 */
class GridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var viewWidth = 0
    private var viewHeight = 0
    private lateinit var gridPaint: Paint

    init {
        initPaint(context)
    }

    private fun initPaint(context: Context) {
        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val gridLineStrokeWidth = context.resources.getDimension(R.dimen.more_grid_line_width)
        val gridLineColor = ResourceColors.getColor(context, R.color.white)
        gridPaint.strokeWidth = gridLineStrokeWidth
        gridPaint.alpha = (256 * 0.48).toInt()
        gridPaint.color = gridLineColor
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewWidth > 0 && viewHeight > 0) {
            val columnCount = 3
            val rowCount = 3
            // Integer division: a width of 1081 px gives 360 px columns, so lines fall at 360 and
            // 720 and the last column is one pixel wider.
            val columnWidth = viewWidth / columnCount
            val rowHeight = viewHeight / rowCount
            // Starts at 1 and stops before 3, which leaves out the outer edges so only interior
            // lines are drawn.
            for (columnIndex in 1 until columnCount) {
                val x = columnIndex.times(columnWidth).toFloat()
                canvas.drawLine(x, 0f, x, viewHeight.toFloat(), gridPaint)
            }
            for (rowIndex in 1 until rowCount) {
                val y = rowIndex.times(rowHeight).toFloat()
                canvas.drawLine(0f, y, viewWidth.toFloat(), y, gridPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Taken from the layout bounds rather than the measured size.
        viewWidth = right - left
        viewHeight = bottom - top
    }
}
