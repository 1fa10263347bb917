/*
 * Draws a radio button as a stroked circle. While it is checked, the ring thickens into a solid
 * disc and shifts colour, and then a tick icon grows from the centre. The fraction comes from
 * OptimizedRadioButton. Attributes supply the icon and both colours. onSizeChanged and
 * onAnimationFraction both lead to updateTick, which recomputes the paint, radius and icon bounds
 * and then invalidates, so onDraw only paints those cached values.
 */
package fenvaro.weather.lib.ui.checkbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import sweet.selfie.beauty.camera.ar.R
import kotlin.math.abs
import kotlin.math.min

class TickRadioButton : OptimizedRadioButton {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var radius = 0f
    private var fraction = 0f
    private var uncheckedColor = 0
    private var checkedColor = 0
    private var icon: Drawable? = null

    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // When an attribute is missing, the default tick drawable and the default checked and
        // unchecked colours are used.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TickRadioButton)
        icon = typedArray.getDrawable(1)
            ?: ContextCompat.getDrawable(context, R.drawable.optimized_radio_button_tick)
        uncheckedColor = typedArray.getColor(
            2, ContextCompat.getColor(
                context, R.color.optimized_radio_unchecked
            )
        )
        checkedColor = typedArray.getColor(
            0, ContextCompat.getColor(
                context, R.color.optimized_radio_checked
            )
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        icon?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero sizes are skipped, so updateTick only ever works with real dimensions.
        if (w > 0 && h > 0) {
            val fWidth = w.toFloat()
            val fHeight = h.toFloat()
            if (viewWidth != fWidth || viewHeight != fHeight) {
                this.viewWidth = fWidth
                this.viewHeight = fHeight
                updateTick()
            }
        }
    }

    private fun updateTick() {
        if (viewWidth > 0 && viewHeight > 0) {
            val fraction = fraction
            val f1 = if (fraction > 0.5f) 1f else fraction * 2 // [0.0, 0.5] -> [0f, 1f]
            // The second half, [0.5, 1.0] -> [0f, 1f], drives the icon size. For example, fraction
            // 0.75 gives f1 = 1 and f2 = 0.5.
            val f2 = if (fraction < 0.5f) 0f else (fraction - 0.5f) * 2
            val f3 = 0.85f + 0.15f * 2 * abs(fraction - 0.5f) // [0.0, 0.5, 1.0] -> [1.0, 0.85, 1.0]
            val size = min(viewWidth, viewHeight) * f3
            val halfSize = size / 2f
            val strokeWidth = size / 12f + (halfSize - size / 12f) * f1 // [0f, 1f] -> [size / 12f, halfSize]
            val color = ColorUtils.blendARGB(uncheckedColor, checkedColor, f1)
            paint.color = color
            paint.strokeWidth = strokeWidth
            // At f1 = 1 the stroke equals halfSize and the radius is halfSize / 2, so the stroke
            // runs from the centre to the rim and reads as a filled disc. For example, size 48
            // gives stroke 24 and radius 12.
            radius = halfSize - strokeWidth / 2f
            // offset is half the icon's side. At fraction 1, f3 is 1, so the icon fills a square
            // as wide as the shorter view side, centred.
            val offset = if (f2 > 0f) {
                halfSize * f2
            } else {
                0f
            }
            icon?.setBounds(
                (viewWidth / 2f - offset).toInt(), (viewHeight / 2f - offset).toInt(),
                (viewWidth / 2f + offset).toInt(), (viewHeight / 2f + offset).toInt()
            )
            invalidate()
        }
    }

    override fun onAnimationFraction(value: Float) {
        fraction = value
        updateTick()
    }
}
