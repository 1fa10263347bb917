/*
 * Hosts one scrollable child inside a ViewPager2. Drags along the pager's axis stay with the child
 * while it can still scroll that way, and go to the pager otherwise. On each intercept pass it
 * finds the nearest ViewPager2 ancestor and checks whether the first child can scroll. It then
 * toggles requestDisallowInterceptTouchEvent on its direct parent. It never intercepts by itself:
 * every path returns the superclass result.
 */
package com.fenvaro.camera.makeup.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TouchFrameLayout(context, attrs) {

    /**
     * Set only at ACTION_DOWN, so each MOVE measures its total displacement since the press, not
     * since the previous MOVE.
     */
    @JvmField
    var lastTouchX = 0f
    @JvmField
    var lastTouchY = 0f
    @JvmField
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 第一个子 View
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * 向上找到最近的 ViewPager2
     */
    private val parentViewPager: ViewPager2?
        get() {
            // Starts at the parent, not at this view. It climbs until it meets a ViewPager2 or a
            // parent that is not a View, such as the view root, and returns null in the second
            // case.
            var current: View? = parent as? View
            while (current != null && current !is ViewPager2) {
                current = current.parent as? View
            }
            return current as? ViewPager2
        }

    /**
     * direction takes the ViewPager2 orientation value: 0 is horizontal, 1 is vertical, and any
     * other value throws. With no child the result is false. A finger delta of +10 asks the child
     * about direction -1.
     */
    fun canScroll(delta: Float, direction: Int): Boolean {
        // 如果手指往右滑 (delta > 0)，我们要判断内容是否还能“向左”滚，所以取反
        val invertedDelta = -delta.sign.toInt()
        return when (direction) {
            0 -> child?.canScrollHorizontally(invertedDelta) ?: false
            1 -> child?.canScrollVertically(invertedDelta) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = parentViewPager?.orientation ?: return super.onInterceptTouchEvent(e)

        // 子 View 在 ViewPager 方向上无法滚动时不处理
        if (!canScroll(-1f, orientation) && !canScroll(1f, orientation)) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Blocking the ancestors at press time stops the pager from taking the gesture
                // before its direction is known. MOVE may release the block later.
                lastTouchX = e.x
                lastTouchY = e.y
                // 默认不拦截子事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - lastTouchX
                val dy = e.y - lastTouchY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // 沿 ViewPager 方向的位移按一半计算
                val scaleX = Math.abs(dx) * if (isVpHorizontal) 0.5f else 1f
                val scaleY = Math.abs(dy) * if (isVpHorizontal) 1f else 0.5f

                // Nothing changes until one scaled distance passes touchSlop. Example with a
                // horizontal pager and touchSlop 8: dx 20 and dy 12 give scaleX 10 and scaleY 12.
                // Both pass the slop, and scaleY > scaleX, so the drag counts as vertical and the
                // parent may intercept.
                if (scaleX > touchSlop || scaleY > touchSlop) {
                    if (isVpHorizontal == (scaleY > scaleX)) {
                        // 手势与 ViewPager 方向垂直：允许外层拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 手势与 ViewPager 同向，判断子 View 是否可滚动
                        if (canScroll(if (isVpHorizontal) dx else dy, orientation)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
