/*
 * Makes RecyclerView add animations scale new items up from nothing to full size, while other
 * animations keep DefaultItemAnimator's behaviour.
 */
package animators

import android.view.animation.Interpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

// Picked items pop in from zero scale with the given interpolator.
class PickedItemAnimator(private val interpolator: Interpolator) : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        // Stops any animation still running on a recycled view, so the scale reset below is not
        // overwritten.
        view.animate().cancel()
        view.scaleX = 0f
        view.scaleY = 0f
        dispatchAddStarting(holder)
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator).setDuration(addDuration)
            .withEndAction { dispatchAddFinished(holder) }.start()
        // False tells RecyclerView that no runPendingAnimations call is needed, because the
        // animation has already started.
        return false
    }
}
