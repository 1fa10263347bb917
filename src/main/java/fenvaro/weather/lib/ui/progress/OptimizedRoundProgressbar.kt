/*
 * Draws an indeterminate circular spinner: a round-capped arc stroked with a sweep gradient that
 * rotates while its length grows and shrinks. The animator's own values are ignored. Each update
 * reads the wall clock, rebuilds the shared path from the arc bounds computed in onSizeChanged,
 * and invalidates, so onDraw only strokes that path. onVisibilityAggregated starts the infinite
 * animator when the view is visible and ends it when hidden. In the layout editor it sets a fixed
 * arc instead.
 */
package fenvaro.weather.lib.ui.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import progressbar.BaseItem
import compat.ResourceColors
import sweet.selfie.beauty.camera.ar.R
import kotlin.math.min

class OptimizedRoundProgressbar : View {
    private var gradientColors: IntArray = IntArray(2)
    private val path = Path()
    private var arcLeft = 0f
    private var arcTop = 0f
    private var arcRight = 0f
    private var arcBottom = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE

        addUpdateListener {
            // a circle 1500ms
            val currentTime = System.currentTimeMillis()
            // start is the rotation angle in degrees. For example, 750 ms into a 1500 ms cycle
            // gives 180.
            val start = (currentTime % 1500).toFloat() / 1500 * 360
            // the sweep grows and shrinks again over 6000ms
            val f = (currentTime % 6000).toFloat() / 6000
            // f2 is a triangle wave that rises from 0 to 1 over the first 3000 ms and falls back
            // over the next 3000, so the sweep peaks at 300 degrees.
            val f2 = if (f <= 0.5f) {
                f * 2
            } else {
                (1 - f) * 2
            }
            val sweep = 300 * f2
            path.reset()
            // The arc is centred on start by beginning half a sweep earlier. For example, start
            // 180 with sweep 120 covers 120 to 240 degrees.
            path.addArc(arcLeft, arcTop, arcRight, arcBottom, start - sweep / 2, sweep)
            invalidate()
        }
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val colors = IntArray(3)
        val typedArray = context.obtainStyledAttributes(attrs, BaseItem.roundProgressbarAttrs)
        val start = typedArray.getColor(
            0, ResourceColors.getColor(
                context, R.color.optimized_progressbar_fg_start
            )
        )
        val end = typedArray.getColor(
            1, ResourceColors.getColor(
                context, R.color.optimized_progressbar_fg_end
            )
        )
        // The colours run end, start, end around the circle, so the colour at 360 degrees matches
        // the one at 0 and the gradient has no visible seam.
        colors[0] = end
        colors[1] = start
        colors[2] = end
        gradientColors = colors
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            if (viewWidth != w || viewHeight != h) {
                viewWidth = w
                viewHeight = h
                // The stroke is a fifteenth of the shorter side, capped at 12 dp. For example, a
                // 90 px square gives 6 px unless 12 dp is fewer pixels.
                val strokeWidth = min(
                    min(w, h) / 15f,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
                    )
                )
                val centerX = w / 2f
                val centerY = h / 2f
                // Subtracting a full stroke width, not half, keeps the stroke's outer edge half a
                // stroke inside the view.
                val radius = min(centerX, centerY) - strokeWidth
                arcLeft = centerX - radius
                arcTop = centerY - radius
                arcRight = centerX + radius
                arcBottom = centerY + radius
                // The shader is rebuilt here because it needs the centre, and it relies on
                // gradientColors already being loaded by loadAttributes.
                paint.shader = SweepGradient(centerX, centerY, gradientColors, null)
                paint.strokeWidth = strokeWidth
            }
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        animator.apply {
            if (isVisible) {
                if (isInEditMode) {
                    // static arc for the layout editor preview
                    path.reset()
                    // The editor arc needs onSizeChanged to have set the bounds first, or it
                    // collapses to a point at 0,0.
                    path.addArc(arcLeft, arcTop, arcRight, arcBottom, 60f, 120f)
                } else {
                    start()
                }
            } else {
                end()
            }
        }
    }
}
