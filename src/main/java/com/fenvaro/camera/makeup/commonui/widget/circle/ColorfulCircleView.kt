/*
 * Draws a filled circle split into one, two, three or four coloured regions. Colours and style
 * come from XML attributes, or later from setCircleFillColor. The three-argument constructor reads
 * the styled attributes into circleColors and builds the paints. onMeasure forces a square, using
 * an 80dp side for wrap-sized dimensions. onDraw insets the circle by the largest padding,
 * refreshes the outline, and draws arcs by style.
 */
package com.fenvaro.camera.makeup.commonui.widget.circle

import outline.CircleOutlineProvider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import sweet.selfie.beauty.camera.ar.R

import circlecolor.CircleColors
import circlecolor.CircleStyle

import kotlin.math.max
import kotlin.math.min

/**
 * 彩色圆圈视图，支持 4 种分区样式
 */
class ColorfulCircleView : View {

    /**
     * 第一象限画笔（右上角）
     */
    lateinit var firstPaint: Paint

    /**
     * 第二象限画笔（左上角）
     */
    lateinit var secondPaint: Paint

    /**
     * 四分样式下右下角画笔
     */
    lateinit var thirdPaint: Paint

    /**
     * 四分样式下左下角画笔
     */
    lateinit var fourthPaint: Paint

    /**
     * 圆的绘制区域
     */
    lateinit var circleBounds: RectF

    /**
     * 圆的各区域颜色及样式
     */
    lateinit var circleColors: CircleColors

    /**
     * Side length in pixels used for AT_MOST measure modes. It is 80dp, for example 240 px at
     * density 3, and is set in initPaints.
     */
    @JvmField
    var defaultSize: Int = 0

    /**
     * initPaints runs here again after the delegated constructor already ran it, so the paints and
     * circleBounds are rebuilt from the same circleColors.
     */
    constructor(context: Context) : this(context, null, 0) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0){
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Indices 0 to 3 read the four colours and index 4 reads the style, in the order of the
        // R.styleable.ColorfulCircleView array.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorfulCircleView)
        circleColors = CircleColors(
            typedArray.getColor(0, 0xFFFFFF),
            typedArray.getColor(1, 0xFFFFFF),
            typedArray.getColor(2, 0xFFFFFF),
            typedArray.getColor(3, 0xFFFFFF),
            when(typedArray.getInt(4, CircleStyle.SINGLE.value)){
                // Style ints outside 0 to 3 fall back to SINGLE, the same as a missing attribute.
                0 -> CircleStyle.SINGLE
                1 -> CircleStyle.DOUBLE
                2 -> CircleStyle.TRIPLE
                3 -> CircleStyle.QUADRUPLE
                else ->CircleStyle.SINGLE
            }
        )
        // The TypedArray goes back to the system pool here and must not be read afterwards.
        typedArray.recycle()
        initPaints()
    }

    /**
     * Reads circleColors, so it must run after that is assigned, or the lateinit access throws.
     * The mapping crosses over: fourthPaint takes thirdColor and thirdPaint takes fourthColor.
     * setCircleFillColor keeps this same mapping.
     */
    fun initPaints(){
        val colors = circleColors
        firstPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        firstPaint.color = colors.firstColor
        secondPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        secondPaint.color = colors.secondColor
        fourthPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        fourthPaint.color = colors.thirdColor
        thirdPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        thirdPaint.color = colors.fourthColor
        circleBounds = RectF()
        defaultSize = (this.resources.displayMetrics.density * 80).toInt()
    }


    /**
     * 设置圆环颜色值
     */
    fun setCircleFillColor(colors: CircleColors) {
        // Paints are recoloured in place rather than recreated. The style is read from the new
        // colors object at the next draw, which invalidate() schedules.
        circleColors = colors
        firstPaint.color = circleColors.firstColor
        secondPaint.color = circleColors.secondColor
        fourthPaint.color = circleColors.thirdColor
        thirdPaint.color = circleColors.fourthColor
        invalidate()
    }

    /**
     * 获取当前圆环颜色
     */
    fun getCircleFillColor(): CircleColors = circleColors

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The largest of the four paddings is applied to every side, so the circle stays centred.
        // For example, paddings 4, 8, 4 and 2 give an offset of 8.
        val offset =
            max(
                max(paddingLeft.toDouble(), paddingTop.toDouble()),
                max(paddingRight.toDouble(), paddingBottom.toDouble())
            )
                .toInt()

        // 圆环起始点 X
        val left = offset
        // 圆环起始点 Y
        val top = offset
        // 圆环右边界
        val width: Int = measuredWidth - left

        // 圆环下边界
        val height: Int = measuredHeight - top

        // width and height are right and bottom coordinates, not sizes. On a 200 px square view
        // with offset 8, the bounds run from 8 to 192 on both axes.
        circleBounds.set(left.toFloat(), top.toFloat(), width.toFloat(), height.toFloat())
        // A new outline provider with the circle's bounds is installed on every draw.
        outlineProvider = CircleOutlineProvider(left, top, width, height, 1)
        // Canvas angles start at the 3 o'clock position and run clockwise, so 0 to 180 is the
        // lower half and 180 to 360 is the upper half.
        when (circleColors.style) {
            CircleStyle.SINGLE -> canvas.drawArc(circleBounds, 0f, 360f, true, firstPaint)
            // Two halves: secondPaint on the bottom and firstPaint on the top.
            CircleStyle.DOUBLE -> {
                canvas.drawArc(circleBounds, 0f, 180f, true, secondPaint)
                canvas.drawArc(circleBounds, 180f, 180f, true, firstPaint)
            }

            // First fills the whole disc with secondPaint. It then paints two chord-cut segments
            // on top, fourthPaint at the bottom and firstPaint at the top, because useCenter is
            // false. This leaves a secondPaint band across the middle.
            CircleStyle.TRIPLE -> {
                canvas.drawArc(circleBounds, 0f, 360f, true, secondPaint)
                canvas.drawArc(circleBounds, 20f, 140f, false, fourthPaint)
                canvas.drawArc(circleBounds, 200f, 140f, false, firstPaint)
            }

            // Quarters, clockwise from 3 o'clock: bottom-right thirdPaint, bottom-left
            // fourthPaint, top-left secondPaint and top-right firstPaint.
            CircleStyle.QUADRUPLE -> {
                canvas.drawArc(circleBounds, 0f, 90f, true, thirdPaint)
                canvas.drawArc(circleBounds, 90f, 90f, true, fourthPaint)
                canvas.drawArc(circleBounds, 180f, 90f, true, secondPaint)
                canvas.drawArc(circleBounds, 270f, 90f, true, firstPaint)
            }
        }
    }

    /**
     * Any AT_MOST dimension (wrap_content) takes defaultSize, even when the parent allows less.
     * When neither dimension is AT_MOST, the size from super.onMeasure is kept. The smaller side
     * wins to keep the view square: for example, EXACTLY 300 wide with AT_MOST height at density 3
     * gives 240 by 240.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            widthSize = defaultSize
            heightSize = defaultSize
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = defaultSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = defaultSize
        } else {
            widthSize = width
            heightSize = height
        }
        val min: Int = min(widthSize.toDouble(), heightSize.toDouble()).toInt()
        setMeasuredDimension(min, min)
    }
}
