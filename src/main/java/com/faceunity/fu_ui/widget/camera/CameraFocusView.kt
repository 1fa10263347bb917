/*
 * Turns a single-finger press on this camera overlay into a focus request, and starts its
 * lifecycle job after layout. On ACTION_DOWN, onTouchEvent builds a FloatRangeItem from the
 * camera_focus_height dimension and the touch coordinates and passes it to viewMode.mutableState.
 * The layout is inflated asynchronously at construction. onGlobalLayout waits until focusLayout
 * has a height, stops listening, sets layoutReady and, if showOnLayout is set, launches
 * FocusViewLifecycleJob in the owner's lifecycle scope.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.callbacks.ViewCallbackHandler
import app.gallery.MediaImporter
import app.gallery.dispatch.DispatchRunnable
import binding.CameraFocusBinding
import app.work.AppCoroutineScope
import com.faceunity.fu_ui.view.FloatRangeItem
import com.faceunity.fu_ui.view.BeautyViewModel
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

/**
 * 摄像头聚焦视图
 * 用户单指按下时发送聚焦区域
 */
class CameraFocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var binding: CameraFocusBinding
    lateinit var viewMode: BeautyViewModel
    @JvmField val hideRunnable = DispatchRunnable(this, 14)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** 布局完成标志 */
    var layoutReady = false
    /** 布局完成后是否启动观察协程 */
    var showOnLayout = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val touchEvent = event ?: return false
        // Returning true only for ACTION_DOWN consumes the press. Moves, releases, null events and
        // multi-finger events all fall through as unhandled.
        if (touchEvent.pointerCount != 1) return false  // 仅处理单指触摸
        if (touchEvent.action == MotionEvent.ACTION_DOWN) {
            val focusRadius = resources.getDimensionPixelSize(R.dimen.camera_focus_height)
            val focusItem = FloatRangeItem(focusRadius, touchEvent.x, touchEvent.y)
            viewMode.mutableState.i(focusItem)
            return true
        }
        return false
    }

    // ============================================================
    // ViewTreeObserver 回调：布局完成后按需启动观察协程
    // ============================================================
    override fun onGlobalLayout() {
        // Until focusLayout is measured the listener stays registered. Afterwards it is removed,
        // and the job is launched only if a lifecycle owner is found.
        if (binding.focusLayout.height != 0) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            layoutReady = true
            if (showOnLayout) {
                findViewTreeLifecycleOwner()?.let {
                    AppCoroutineScope.lifecycleScopeOf(it).launch { FocusViewLifecycleJob(it, this@CameraFocusView)() }
                }
            }
        }
    }

    init {
        MediaImporter(context).inflateAsync(R.layout.layout_camera_focus, this, ViewCallbackHandler(this, 24))
    }
}
