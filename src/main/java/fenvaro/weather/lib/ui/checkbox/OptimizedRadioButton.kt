/*
 * Animates a view between unchecked and checked through one 0-to-1 animator, passing each animated
 * fraction to a subclass hook that does the drawing. setChecked animates only while the view is
 * attached to a window. Otherwise it cancels any running animation and calls the hook with exactly
 * 0 or 1, so a detached view still shows the final state.
 */
package fenvaro.weather.lib.ui.checkbox

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class OptimizedRadioButton : View {
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 450L

        addUpdateListener {
            onAnimationFraction(animatedFraction)
        }
    }
    /**
     * Assigning this field directly bypasses setChecked, so neither the animator nor the hook
     * runs.
     */
    @JvmField
    var checked: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            if (isAttachedToWindow) {
                val animator = this@OptimizedRadioButton.animator
                if (checked && !animator.isRunning) {
                    animator.start()
                } else {
                    // The same animator serves both directions, and reverse plays it back toward
                    // 0.
                    animator.reverse()
                }
            } else {
                if (animator.isRunning) {
                    animator.cancel()
                }
                onAnimationFraction(if (checked) 1f else 0f)
            }
        }
    }

    abstract fun onAnimationFraction(value: Float)
}
