/*
 * Turns pinches into a zoom level clamped to limits from an OnZoomAndFocusListener, and single
 * taps into focus requests, reporting both to that listener while briefly showing a zoom label or
 * a focus marker. The inner listeners of both detectors share currentZoom, zoomAtGestureStart and
 * the limits. Delayed hide runnables are posted to a main-thread handler. enableZoomAndFocus gates
 * both paths, and the listener must be set before the first gesture that flag lets through.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

import androidx.work.impl.model.y_2

import binding.CameraZoomAndFocusBinding

import sweet.selfie.beauty.camera.ar.R

class CameraZoomAndFocusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only in the inflation callback below, and the gesture handlers and hide tasks depend on
     * it.
     */
    private lateinit var binding: CameraZoomAndFocusBinding
    private val focusViewSize = resources.getDimensionPixelSize(R.dimen.touchFocusSize)
    private var maxZoom = 5.0f
    private var minZoom = 1.0f
    private var zoomAtGestureStart = 1.0f
    var currentZoom = 1.0f
    var enableZoomAndFocus = false
    private lateinit var listener: OnZoomAndFocusListener
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener())
    private val gestureDetector: GestureDetector = GestureDetector(context, TapGestureListener())
    private val hideZoomTask = ZoomFocusHideTask(0)

    private val hideFocusTask = ZoomFocusHideTask(1)
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // The layout is inflated off the main thread and attached once it is ready
        y_2(context).w(R.layout.kx_fu_layout_camera_zoom_and_focus, this) { view, _, _ ->
            binding = CameraZoomAndFocusBinding.bind(view)
            addView(view)
        }
    }

    fun setOnZoomAndFocusListener(listener: OnZoomAndFocusListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mainHandler.apply {
            // These tasks are posted to the main-thread handler rather than the view's own queue,
            // so any still pending from earlier are cleared here.
            removeCallbacks(hideZoomTask)
            removeCallbacks(hideFocusTask)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.run {
            // The pinch detector gets an event only if the tap detector returns false for it.
            gestureDetector.onTouchEvent(this) || scaleDetector.onTouchEvent(this)
        } ?: false
    }

    private inner class ZoomFocusHideTask(val target: Int) : Runnable {
        override fun run() {
            if (target == 0) binding.zoomText.visibility = GONE
            else binding.focusView.visibility = GONE
        }
    }

    private inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mainHandler.removeCallbacks(hideZoomTask)
            // Returning false makes the detector skip onScale for the rest of this pinch.
            return enableZoomAndFocus
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The limits are re-read on each step, and a changed limit first pulls the zoom into
            // range: if the max drops from 5 to 3 while the zoom is 4, the zoom becomes 3.
            val zoomMax = listener.zoomMax()
            if (zoomMax != maxZoom) {
                currentZoom = currentZoom.coerceAtMost(zoomMax)
                maxZoom = zoomMax
            }
            val zoomMin = listener.zoomMin()
            if (zoomMin != minZoom) {
                currentZoom = currentZoom.coerceAtLeast(zoomMin)
                minZoom = zoomMin
            }
            // For example, 2.0 × 1.1 gives 2.2, while 4.8 × 1.1 gives 5.28, which clamps to 5.0.
            // coerceIn throws if the min exceeds the max.
            currentZoom = (currentZoom * detector.scaleFactor).coerceIn(minZoom..maxZoom)
            listener.onPinchToZoom(currentZoom)
            binding.zoomText.apply {
                visibility = VISIBLE
                text = String.format("%.1fx", currentZoom)
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            mainHandler.postDelayed(hideZoomTask, 200)
        }
    }

    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent?): Boolean {
            if (enableZoomAndFocus) zoomAtGestureStart = currentZoom
            return enableZoomAndFocus
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            // If a pinch between touch-down and the tap moved the zoom, for example from 1.0 to
            // 1.5, the tap is not sent as a focus request.
            if (!enableZoomAndFocus || currentZoom != zoomAtGestureStart) return false
            binding.focusView.run {
                visibility = VISIBLE
                // With x at 300 and a 100 px marker, translationX is 250, which centres the marker
                // on the touch.
                translationX = event.x - focusViewSize / 2f
                translationY = event.y - focusViewSize / 2f
            }
            return listener.onTapToFocus(event.x, event.y)
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // This runs only when no second tap follows, and the focus hide is scheduled nowhere
            // else.
            mainHandler.postDelayed(hideFocusTask, 300)
            return true
        }
    }
}
