/*
 * Moves a selection indicator over a row of count items by animating a fractional position
 * together with an alpha, so a subclass can draw a marker that slides and fades. Setting
 * currentItem builds from/to pairs out of the indicator's present values and restarts a single
 * animator. Each frame then writes indicatorIndex and indicatorAlpha and calls onIndicatorChanged.
 * setItemCount only notifies the subclass and leaves the indicator alone.
 */
package fenvaro.weather.lib.ui.checkbox

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class OptimizedRadioTrackView : View {
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            val fraction = animatedFraction
            indicatorIndex = fromIndex + (toIndex - fromIndex) * fraction
            indicatorAlpha = fromAlpha + (toAlpha - fromAlpha) * fraction
            onIndicatorChanged()
        }
    }
    var indicatorIndex = -1f
        private set
    private var toIndex = -1f
    private var fromIndex = -1f
    var indicatorAlpha = 0f
        private set
    private var fromAlpha = 0f
    private var toAlpha = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    var count: Int = 2
        private set

    fun setItemCount(count: Int) {
        if (this.count != count) {
            this.count = count
            onItemCountChanged()
        }
    }

    var currentItem: Int = -1
        set(value) {
            if (field != value) {
                field = value
                val animator = animator
                animator.cancel()
                val inBounds = value in 0 until count
                // An out-of-range value such as -1 fades the indicator out where it stands. If the
                // indicator is already invisible there is nothing to animate, so nothing starts.
                if (inBounds || indicatorAlpha != 0f) {
                    fromAlpha = indicatorAlpha
                    toAlpha = if (inBounds) 1f else 0f
                    if (!inBounds) {
                        toIndex = indicatorIndex
                        fromIndex = indicatorIndex
                    } else if (fromAlpha == 0f) {
                        toIndex = value.toFloat()
                        fromIndex = value.toFloat()
                    } else {
                        toIndex = value.toFloat()
                        fromIndex = indicatorIndex
                    }
                    animator.start()
                }
            }
        }

    abstract fun onIndicatorChanged()

    abstract fun onItemCountChanged()
}
