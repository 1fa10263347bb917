/*
 * Feeds each frame of a float ValueAnimator into a DismissFrameLayout. Mode 0 hands the value to
 * the layout's dismiss callback as an offset, and every other mode turns it into a drag step.
 */
package app.gallery.dispatch

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout

class DismissAnimatorListener(
    val layout: DismissFrameLayout,
    val mode: Int
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val progress = animator.animatedValue as Float
                // The callback is cast to CallbackRouter, so a non-null callback of another type
                // throws here.
                val listener = layout.mDismissCallback
                if (listener != null) {
                    (listener as CallbackRouter).onDragOffset(progress)
                }
            }

            1 -> {
                val value = animator.animatedValue as Float
                // applyDrag gets the gap from the current offset, not the raw value. At 300 with
                // translationOffset 120 it receives 180.
                layout.applyDrag(value - layout.translationOffset)
            }

            else -> {
                val value = animator.animatedValue as Float
                layout.applyDrag(value - layout.translationOffset)
            }
        }
    }
}
