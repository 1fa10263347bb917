/*
 * Works as a screen flash: fadeIn shows the view with a 100 ms fade and raises window brightness
 * to full, saving the previous value. fadeOut hides the view and restores that saved value.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.fragment.app.FragmentActivity
import support.FadeAnimationListener

class NoModeFlashView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var originalBrightness = 0f
    private val animationListener = FadeAnimationListener()

    fun fadeIn(activity: FragmentActivity) {
        visibility = View.VISIBLE
        val fadeInAnim = AlphaAnimation(0f, 1f).apply {
            // fillAfter keeps the final alpha once the animation ends instead of snapping back.
            fillAfter = true
            setDuration(100)
            setAnimationListener(animationListener)
        }
        startAnimation(fadeInAnim)
        // Saved before the override so that fadeOut can put it back.
        originalBrightness = activity.window.attributes.screenBrightness
        // Assigning window.attributes again is what applies the new brightness; editing the
        // returned object alone would not.
        activity.window.attributes = activity.window.attributes.apply { screenBrightness = 1f }
    }

    fun fadeOut(activity: FragmentActivity) {
        // Does nothing unless the view is visible, so a fadeOut without an earlier fadeIn leaves
        // brightness untouched.
        if (visibility == VISIBLE) {
            this.visibility = View.GONE
            val fadeOutAnim = AlphaAnimation(1f, 0f).apply {
                fillAfter = true
                setDuration(100)
                setAnimationListener(animationListener)
            }
            startAnimation(fadeOutAnim)
            val brightness =
                originalBrightness
            activity.window.attributes =
                activity.window.attributes.apply { screenBrightness = brightness }
        }
    }
}
