/*
 * Drives a RecyclerView's height from an Int ValueAnimator on every frame. Both type branches
 * behave the same, since ViewGroup.LayoutParams is already the layoutParams type.
 */
package app.sticker

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecyclerHeightAnimatorListener(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val type: Int
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 ->{
                val value = animation.animatedValue as Int
                // Values of 0 or below are skipped, so an animation ending at 0 leaves the last
                // positive height, such as 1.
                if (value > 0) {
                    val params = recyclerView.layoutParams
                    params.height = value
                    // Reassigning the params triggers a new layout pass; changing the height field
                    // alone would not.
                    recyclerView.layoutParams = params
                }
            }
            else ->{
                val value = animation.animatedValue as Int
                if (value > 0) {
                    val layoutParams = recyclerView.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = value
                    recyclerView.layoutParams = layoutParams
                }
            }
        }
    }
}
