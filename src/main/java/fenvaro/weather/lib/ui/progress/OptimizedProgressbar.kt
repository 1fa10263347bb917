/*
 * Draws a horizontal progress bar from two drawables. The background covers the whole view. The
 * foreground's bounds show either a fixed progress fraction or, in indeterminate mode, a segment
 * sweeping from left to right. An infinite animator feeds animFraction while the bar is
 * indeterminate. onVisibilityAggregated starts it only when the view is visible and indeterminate,
 * and cancels it when hidden. onSizeChanged must run before a meaningful draw, because it sizes
 * the background and sets the sweep range.
 */
package fenvaro.weather.lib.ui.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.internal.consent_sdk.v_2
import progressbar.BaseItem
import androidx.core.content.ContextCompat
import sweet.selfie.beauty.camera.ar.R

class OptimizedProgressbar : View {
    private var viewWidth = 0
    private var viewHeight = 0
    private var foreground: Drawable? = null
    private var background: Drawable? = null
    private var progress = 0f
    private val indeterminateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500L
        repeatCount = ValueAnimator.INFINITE

        addUpdateListener {
            animFraction = it.animatedFraction
            invalidate()
        }
    }
    private var animFraction = 0f
    private var minOffset = 0f
    private var maxOffset = 0f
    private val progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    var indeterminate = false
        set(value) {
            if (field != value) {
                field = value
                // While detached only the flag changes, and starting the animator is left to
                // onVisibilityAggregated.
                if (isAttachedToWindow) {
                    val animator = indeterminateAnimator
                    if (value) {
                        progressAnimator.cancel()
                        animator.start()
                    } else {
                        animator.cancel()
                        invalidate()
                    }
                }
            }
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
        val typedArray = context.obtainStyledAttributes(attrs, BaseItem.progressbarAttrs)
        foreground = typedArray.getDrawable(2)
            ?: ContextCompat.getDrawable(context, R.drawable.optimized_progressbar_fg)
        background = typedArray.getDrawable(0)
            ?: ContextCompat.getDrawable(context, R.drawable.optimized_progressbar_bg)
        // With no attribute set, the bar defaults to indeterminate.
        indeterminate = typedArray.getBoolean(3, true)
        val value = typedArray.getFloat(1, 0f)
        val min = typedArray.getFloat(5, 0f)
        val max = typedArray.getFloat(4, 100f)
        // Progress is kept normalised to 0..1. For example, value 30 with min 0 and max 100 gives
        // 0.3, drawn as 30% of the width.
        progress = (value - min) / (max - min)
        // The layout editor shows a static bar at half progress.
        if (isInEditMode) {
            indeterminate = false
            progress = 0.5f
        }
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        background?.draw(canvas)
        if (indeterminate) {
            // the left edge eases in cubically, so the bar stretches and shrinks while sliding across
            val f1 = animFraction
            val f2 = f1 * f1 * f1
            val left = minOffset + (maxOffset - minOffset) * f2
            // The right edge follows 2f - f^3, so it leads at first and both edges meet at f = 1.
            // With w = 100 the range is -25 to 125, and f = 0.5 gives a left edge of -6.25 and a
            // right edge of 106.25.
            val right = minOffset + (maxOffset - minOffset) * (f1 + (f1 - f2))
            foreground?.setBounds(
                v_2.m(left.toInt(), 0, width),
                0,
                v_2.m(right.toInt(), 0, width),
                height
            )
        } else {
            // The filled width is scaled from the live width on every draw, so it follows resizes
            // without extra state.
            foreground?.setBounds(0, 0, (width * progress).toInt(), height)
        }
        foreground?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            if (viewWidth != w || viewHeight != h) {
                viewWidth = w
                viewHeight = h
                background?.setBounds(0, 0, w, h)
                // The sweep range reaches a quarter width past each side, so the segment begins
                // and ends outside the view. For example, w = 200 gives -50 to 250.
                minOffset = -0.25f * w
                maxOffset = w * 1.25f
            }
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        this.indeterminateAnimator.apply {
            if (isVisible) {
                if (indeterminate) {
                    start()
                }
            } else {
                cancel()
            }
        }
    }
}
