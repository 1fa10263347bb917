/*
 * Draws a circular progress ring: a full background circle, plus a foreground arc that starts at
 * twelve o'clock and sweeps clockwise by an angle proportional to progress. The init block reads
 * stroke width, both colours, the starting angle and the maximum from styled attributes. onMeasure
 * sizes the view and builds the arc bounds, and onDraw paints both arcs from those bounds.
 * setProgress turns a progress value into the sweep angle and requests a redraw through
 * postInvalidate, which may be called from any thread.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import sweet.selfie.beauty.camera.ar.R
import support.BgPaintInitializer
import support.FgPaintInitializer

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paintBgLazy = lazy(BgPaintInitializer)
    private val paintFgLazy = lazy(FgPaintInitializer)
    /**
     * Assigned only in onMeasure, so onDraw relies on measurement having run first, as the normal
     * view pass ensures.
     */
    private lateinit var rectF: RectF
    private val paintBg get() = paintBgLazy.value
    private val paintFg get() = paintFgLazy.value

    // 环宽
    private val strokeWidth: Float

    // 最大进度
    private val max: Int

    // 当前角度
    private var sweepAngle: Float

    /**
     * Reading paintFg and paintBg here forces both lazy values to be created during construction.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraCircleProgressBar)
        // 环宽
        strokeWidth = typedArray.getDimension(2, 10f)
        // 前景色
        val fgColor = typedArray.getColor(1, -0x1)
        // 背景色
        val bgColor =
            typedArray.getColor(0, -0x1000000)
        // 初始角度
        sweepAngle = typedArray.getInt(4, 0).toFloat()
        // 最大进度
        max = typedArray.getInt(3, 100)
        typedArray.recycle()

        //Init FG Paint
        paintFg.strokeWidth = strokeWidth
        paintFg.strokeCap = Paint.Cap.ROUND
        paintFg.style = Paint.Style.STROKE
        paintFg.color = fgColor

        //Init BG Paint
        paintBg.strokeWidth = strokeWidth
        paintBg.strokeCap = Paint.Cap.ROUND
        paintBg.style = Paint.Style.STROKE
        paintBg.color = bgColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制背景
        canvas.drawArc(rectF, 0f, 360f, false, paintBg)

        //绘制前景
        canvas.drawArc(rectF, -90f, sweepAngle, false, paintFg)
    }

    /**
     * Wrap-content and unspecified modes fall back to a fixed 200 px per side, while an exact spec
     * uses its given size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = 200
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = 200
        } else {
            width = widthSize
        }
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = 200
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = 200
        } else {
            height = heightSize
        }
        setMeasuredDimension(width, height)

        //修正
        val i = strokeWidth / 2
        rectF = RectF(i, i, width - i, height - i)
    }

    fun setProgress(progress: Int) {
        // Example: max 100 and progress 25 give 3.6 times 25, a 90 degree quarter arc.
        sweepAngle = 360f / max * progress
        postInvalidate()
    }
}
