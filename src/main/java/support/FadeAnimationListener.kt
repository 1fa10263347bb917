package support

import android.view.animation.Animation

/** The flash fade needs no reaction to its animation's start, end or repeat. */
class FadeAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit
    override fun onAnimationEnd(animation: Animation) = Unit
    override fun onAnimationRepeat(animation: Animation) = Unit
}
