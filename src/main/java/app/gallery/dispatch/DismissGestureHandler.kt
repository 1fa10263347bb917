/*
 * Ends a dismiss drag on the layout held by host, choosing what happens next from state, phase and
 * dismissing. In state 2 with dismissing set, the layout's dragProgress chooses between the
 * callback's onDismiss and a 500 ms animation that returns image children to their initial size
 * and margins. In state 1, phase 12 snaps the layout back at once, and phase 13 either animates
 * the offset to exitTranslation or calls restore. finishGesture sets state back to 0 after the
 * state 2 branch and after phase 12, and clears dismissing on every path.
 */
package app.gallery.dispatch

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.fenvaro.lib.photos.editor.view.CallbackRouter

class DismissGestureHandler constructor(
    context: Context,
    val host: DismissLayoutHolder
) {
    /**
     * finishGesture acts only on 2 (the dismiss path) and 1 (the phase path). Any other value
     * skips straight to clearing dismissing.
     */
    @JvmField var state: Int = 0
    /**
     * Starts at 10. finishGesture reacts to 12 and 13 and sets it back to 10 after handling 12.
     */
    var phase: Int = 10
    var downX = 0f
    var downY = 0f
    var lastX = 0f
    var lastY = 0f
    var dismissing = false
    /**
     * The device's scaled touch slop, in pixels.
     */
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    fun finishGesture() {
        val layout = host.layout
        if (state == 2) {
            if (dismissing) {
                val listener = layout.mDismissCallback
                if (listener != null && state == 2) {
                    // Threshold check: with dragProgress 0.25 the callback dismisses, and with
                    // 0.15 the children animate back.
                    if (layout.dragProgress >= 0.2f) {
                        (listener as CallbackRouter).onDismiss()
                    } else {
                        // Every child is visited, but only AppCompatImageView children are
                        // animated, and only when the layout's initial and current sizes are all
                        // positive. Each such child gets its own AnimatorSet with the same start
                        // and end values.
                        val count = layout.childCount
                        for (i in 0 until count) {
                            val child = layout.getChildAt(i)
                            // The cast requires each child's params to be MarginLayoutParams, even
                            // for children that are not animated.
                            val params = child.layoutParams as ViewGroup.MarginLayoutParams
                            val startWidth = layout.initialWidth
                            val startHeight = layout.initialHeight
                            if (startWidth > 0 && startHeight > 0
                                && layout.currentWidth > 0 && layout.currentHeight > 0
                                && child is AppCompatImageView
                            ) {
                                // The four Int animators all write into this one params object,
                                // and each changes its own field through MarginAnimatorListener
                                // modes 0 to 3.
                                val widthAnim = ValueAnimator.ofInt(layout.currentWidth, startWidth).apply {
                                    interpolator = DecelerateInterpolator()
                                    addUpdateListener(MarginAnimatorListener(params, child, 0))
                                }
                                val heightAnim = ValueAnimator.ofInt(layout.currentHeight, startHeight).apply {
                                    interpolator = DecelerateInterpolator()
                                    addUpdateListener(MarginAnimatorListener(params, child, 1))
                                }
                                val leftAnim =
                                    ValueAnimator.ofInt(layout.currentLeftMargin, layout.initialLeftMargin).apply {
                                        interpolator = DecelerateInterpolator()
                                        addUpdateListener(MarginAnimatorListener(params, child, 2))
                                    }
                                val topAnim = ValueAnimator.ofInt(layout.currentTopMargin, layout.initialTopMargin).apply {
                                    interpolator = DecelerateInterpolator()
                                    addUpdateListener(MarginAnimatorListener(params, child, 3))
                                }
                                // Runs dragProgress down to 0 and passes each frame to the
                                // callback's onDragOffset through DismissAnimatorListener mode 0.
                                val alphaAnim = ValueAnimator.ofFloat(layout.dragProgress, 0.0f).apply {
                                    interpolator = DecelerateInterpolator()
                                    addUpdateListener(DismissAnimatorListener(layout, 0))
                                }
                                // All five animators run together for 500 ms, and
                                // DismissAnimatorListener2 with mode 2 is attached as the set's
                                // lifecycle listener.
                                AnimatorSet().apply {
                                    duration = 500L
                                    playTogether(
                                        widthAnim, heightAnim, leftAnim, topAnim, alphaAnim
                                    )
                                    addListener(DismissAnimatorListener2(layout, 2))
                                    start()
                                }
                            }
                        }
                    }
                }
            }
            // Reached whether or not an animation started, so state is already 0 while the set may
            // still be running.
            state = 0
        } else if (state == 1) {
            val phase = this.phase
            // Phase 12 snaps back without animation: the offset and translationY go to 0, then the
            // callback hears a zero move followed by drag end.
            if (phase == 12) {
                state = 0
                this.phase = 10
                layout.translationOffset = 0f
                layout.translationY = 0f
                val listener2 = layout.mDismissCallback
                if (listener2 != null) {
                    (listener2 as CallbackRouter).onDragMove(0f)
                }
                val listener3 = layout.mDismissCallback
                if (listener3 != null) {
                    (listener3 as CallbackRouter).onDragEnd()
                }
            } else if (phase == 13) {
                val listener5 = layout.mDismissCallback
                if (listener5 != null && (listener5 as CallbackRouter).canStartDrag()) {
                    // Animates from the current offset to exitTranslation. Mode 2 turns each frame
                    // into a delta from translationOffset for applyDrag.
                    ValueAnimator.ofFloat(layout.translationOffset, layout.exitTranslation).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 500L
                        addUpdateListener(DismissAnimatorListener(layout, 2))
                        addListener(DismissAnimatorListener2(layout, 1))
                        start()
                    }
                } else {
                    // Used when there is no callback or canStartDrag returns false.
                    layout.restore()
                }
            }
        }
        // Cleared on every path, including when state matched neither branch.
        dismissing = false
    }
}
