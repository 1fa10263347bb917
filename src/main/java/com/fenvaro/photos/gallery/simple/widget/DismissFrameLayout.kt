/*
 * Lets the viewer's page follow a vertical drag and either closes the viewer or animates back.
 * onInterceptTouchEvent watches for a mostly vertical move past the touch slop and, once it starts
 * a drag, takes over the gesture. onTouchEvent then moves the page through applyDrag until the
 * finger lifts. Every callback goes to the listener only when it is a CallbackRouter.
 * dragHelper.state is 0 while idle and 1 while dragging, and it is shared by both touch methods.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.gallery.dispatch.DismissGestureHandler
import app.gallery.dispatch.DismissLayoutHolder
import app.gallery.dispatch.DismissListener
import com.fenvaro.lib.photos.editor.view.CallbackRouter
import kotlin.math.abs
import kotlin.math.min

/** Page of the viewer that follows a vertical drag and closes the viewer when dragged far enough (drag to dismiss). */
class DismissFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField var listener: DismissListener? = null
    var mDismissCallback: DismissListener?
        get() = listener
        set(value) { listener = value }
    @JvmField val dragHelper = DismissGestureHandler(context, DismissLayoutHolder(this))
    @JvmField val holder = dragHelper
    var dragProgress = 0f
    var translationOffset = 0f
    val exitTranslation get() = height.toFloat()
    var initialWidth = 0
    var initialHeight = 0
    var initialLeftMargin = 0
    var initialTopMargin = 0
    val currentWidth get() = getChildAt(0)?.width ?: 0
    val currentHeight get() = getChildAt(0)?.height ?: 0
    val currentLeftMargin get() = (getChildAt(0)?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    val currentTopMargin get() = (getChildAt(0)?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    /**
     * With a listener that is not a CallbackRouter, none of the callbacks fire and canStartDrag
     * counts as allowed (null != false).
     */
    private val router get() = listener as? CallbackRouter

    fun setDismissListener(listener: DismissListener?) {
        this.listener = listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Records the first child's size and margins once, on the first layout where that child
        // has a width.
        if (initialWidth == 0 && currentWidth > 0) {
            initialWidth = currentWidth
            initialHeight = currentHeight
            initialLeftMargin = currentLeftMargin
            initialTopMargin = currentTopMargin
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates stay valid while the page itself is translated; falling through
                // to super lets children still receive the down event.
                dragHelper.downX = event.rawX
                dragHelper.downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> if (dragHelper.state == 0) {
                val dx = event.rawX - dragHelper.downX
                val dy = event.rawY - dragHelper.downY
                // Example with touch slop 24: dx 10, dy 30 starts a drag; dx 40, dy 30 does not,
                // leaving horizontal swipes to the children.
                if (abs(dy) > dragHelper.touchSlop && abs(dy) > abs(dx) && router?.canStartDrag() != false) {
                    dragHelper.state = 1
                    router?.onDragStart()
                    // Returning true steals the gesture: children get ACTION_CANCEL and later
                    // events come to onTouchEvent.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragHelper.state == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> applyDrag(event.rawY - dragHelper.downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragHelper.state = 0
                router?.onDragEnd()
                // Example with height 2000: a 450 px drag gives 0.225 and dismisses; a 300 px drag
                // gives 0.15 and animates back over 200 ms, feeding each frame through applyDrag
                // before restore.
                if (dragProgress >= 0.2f) {
                    router?.onDismiss()
                } else {
                    ValueAnimator.ofFloat(translationOffset, 0f).apply {
                        duration = 200L
                        addUpdateListener { applyDrag(it.animatedValue as Float) }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) = restore()
                        })
                        start()
                    }
                }
            }
        }
        return true
    }

    /** Moves the page by the drag distance and reports how far it got (0 to 1 of the height). */
    fun applyDrag(dy: Float) {
        translationOffset = dy
        translationY = dy
        // abs makes an upward drag count like a downward one; the height check avoids dividing by
        // zero before layout.
        dragProgress = if (height > 0) min(1f, abs(dy) / height) else 0f
        router?.onDragMove(dy)
        router?.onDragOffset(dragProgress)
    }

    fun restore() {
        translationOffset = 0f
        translationY = 0f
        dragProgress = 0f
        router?.onDragRestore()
    }
}
