/*
 * A plain view that holds a FlashHideTask built with itself and 3. When detached, it removes any
 * pending post of that task from its own message queue.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.faceunity.fu_ui.view.filter.FlashHideTask

class ShootFlashView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val flashHideTask = FlashHideTask(this, 3)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(flashHideTask)
    }
}
