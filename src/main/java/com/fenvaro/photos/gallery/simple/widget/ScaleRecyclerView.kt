/*
 * Turns two-finger pinches on a RecyclerView into column-count changes and leaves single-finger
 * scrolling to RecyclerView. onTouch counts fingers and, when a second finger lands, stops the
 * parent from intercepting and stops layout-manager scrolling. onTouchEvent feeds events to a
 * ScaleGestureDetector and passes them to RecyclerView only when no multi-finger or scaling
 * gesture is active. onScale asks the listener's fragment for one column fewer on a spread and one
 * more on a pinch, at most once per 500 ms. Lifting the last finger clears the scaling flag and
 * posts a DispatchRunnable.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.gallery.dispatch.DispatchRunnable
import app.gallery.dispatch.MediaAdapterBase
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.ui.media.MediaSelectionListener

// A RecyclerView supporting pinch-y zoom. Passes off zooming to MediaSelectionListener to ultimately change the number of columns.
class ScaleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : RecyclerView(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    /**
     * Set to 1 on the first touch, raised and lowered as extra fingers land and lift, and reset to
     * 0 when the last finger leaves; any value of 2 or more makes onTouchEvent consume events.
     */
    private var pointerCount: Int = DEFAULT_VALUE  //针对放大缩小的能力, 记录屏幕上的手指点数
    /**
     * Wall-clock time in ms of the last column change; starting at 0 lets the first qualifying
     * scale step pass the 500 ms gate.
     */
    private var lastScaleTime: Long = DEFAULT_VALUE.toLong()
    /**
     * Set by disableInterception and cleared only on the final up or cancel, so RecyclerView stays
     * out of the gesture even after the detector stops reporting progress.
     */
    private var isScaling = false
    /**
     * When null, scale steps change nothing; when set, onScale casts it to MediaSelectionListener
     * to reach the fragment that owns the column count.
     */
    var onScaleListener: MediaAdapterBase? = null
    private val scaleDetector: ScaleGestureDetector

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Registering as its own touch listener lets onTouch see each event before onTouchEvent;
     * change animations start off and are switched on only while a pinch is in progress.
     */
    init {
        setOnTouchListener(this)
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        scaleDetector = ScaleGestureDetector(context, this)  //捏合缩放监听
    }

    /**
     * Called on a second finger down and on every scale step: keeps the parent from intercepting,
     * stops MediaLayoutManager scrolling and marks a scale in progress until onTouch clears the
     * flag.
     */
    fun disableInterception() {
        parent.requestDisallowInterceptTouchEvent(true)
        if (layoutManager is MediaLayoutManager) {
            (layoutManager as MediaLayoutManager).scrollingEnabled = false
        }
        isScaling = true
    }

    // 捏合缩放事件监听
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // 放大
        disableInterception()
        // Returning false for factors between 0.7 and 1.4 keeps the detector measuring from the
        // same starting span, so a slow spread can build up to 1.4; for example 1.5 with 4 columns
        // requests 3.
        if (detector.scaleFactor >= 1.4) {
            // Within 500 ms of the last change the step is ignored but still returns true, which
            // resets the detector's base span, so the next change needs a fresh 1.4x spread.
            if (System.currentTimeMillis() - lastScaleTime > 500) {
                lastScaleTime = System.currentTimeMillis()
                (onScaleListener as MediaSelectionListener?)?.let {
                    val mediaFragment = it.fragment
                    mediaFragment.setColumnCount((mediaFragment.layoutManager?.spanCount ?: 0) - 1)
                }
            }
            return true
        }
        // 缩小
        if (detector.scaleFactor <= 0.7) {
            if ((System.currentTimeMillis() - lastScaleTime) > 500) {
                lastScaleTime = System.currentTimeMillis()
                (onScaleListener as MediaSelectionListener?)?.let {
                    val mediaFragment = it.fragment
                    mediaFragment.setColumnCount((mediaFragment.layoutManager?.spanCount ?: 0) + 1)
                }
            }
            return true
        }
        return false
    }

    // 缩放开始时触发
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = true
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        }
        return true
    }

    // 缩放结束时触发
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Turns change animations back off, restoring the state set in init.
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    // 多指触摸事件管理
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        //注意使用的api是 MotionEvent.ACTION_MASK
        //主要是区分down和up事件
        when ((event?.action)!! and (MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> pointerCount = 1
            // A second or later finger locks the gesture for scaling and returns true, which keeps
            // this event from reaching onTouchEvent.
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 双指以上按下
                pointerCount += 1
                disableInterception()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 最后一个手指松开或手势取消
                pointerCount = 0
                isScaling = false
                // Posted rather than run inline, so it runs after the current event has been
                // dispatched.
                this.post(DispatchRunnable(this, 2))

            }
            MotionEvent.ACTION_POINTER_UP -> {
                // 双指以上松开一个
                pointerCount -= 1
            }
        }
        // Returning false passes the event on to onTouchEvent and the scale detector.
        return false
    }

    // recycler触摸回调处理事件
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector sees every event that reaches here, before the choice of whether
        // RecyclerView gets it.
        scaleDetector.onTouchEvent(e)
        // 判断pointerCount表示多指触摸时不想走RecyclerView的onTouchEvent
        // 判断isInProgress表示正在缩放中时不想走RecyclerView的onTouchEvent
        return if (pointerCount >= 2 || scaleDetector.isInProgress || isScaling) {
            // Consuming the event blocks RecyclerView scrolling and clicks while any of the three
            // scale conditions holds.
            true
        } else {
            super.onTouchEvent(e)
        }
    }
}
