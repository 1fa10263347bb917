/*
 * Writes each frame of an Int ValueAnimator into one field of a view's MarginLayoutParams, chosen
 * by mode: 0 width, 1 height, 2 left margin, any other value top margin. It then reassigns the
 * params so the view lays out again. Several listeners may share one params object, as in
 * DismissGestureHandler, each writing only its own field.
 */
package app.gallery.dispatch

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

class MarginAnimatorListener(
    val layoutParams: ViewGroup.MarginLayoutParams,
    val view: View,
    val mode: Int
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // The view must be an AppCompatImageView, or the cast that follows throws.
                layoutParams.width = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = layoutParams
            }

            1 -> {
                layoutParams.height = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = layoutParams
            }

            2 -> {
                layoutParams.leftMargin = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = layoutParams
            }

            else -> {
                layoutParams.topMargin = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = layoutParams
            }
        }
    }
}
