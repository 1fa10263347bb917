/*
 * Vertical exposure slider: a thumb bitmap drawn at displayRect, with a white line from the top
 * edge down to the thumb and from the thumb down to the bottom edge. onLayout centres the thumb in
 * the view and derives the track length. onTouchEvent feeds every event to a GestureDetector built
 * with ZoomGestureListener, and onDraw renders whatever displayRect currently holds. The fields
 * marked @JvmField are exposed to Java as plain public fields.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.gesture.ZoomGestureListener
import exposure.ExposureProgressListener
import sweet.selfie.beauty.camera.ar.R

/**
 * DESC：曝光度滑动条
 *
 */
class ExposureVerticalSeekBar @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {
    @JvmField val displayRect = RectF()
    private val thumbRect = RectF()
    @JvmField val scaleFactor = 1.0
    @JvmField var exposureValue = 0f
    private var centerX = 0
    private var centerY = 0
    @JvmField var trackLength = 0
    @JvmField var trackOffset = 0
    private val gestureDetector: GestureDetector =
        GestureDetector(mContext, ZoomGestureListener(4, this))
    private val strokeWidth = mContext.resources.getDimension(R.dimen.ui_camera_focus_stroke)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = this@ExposureVerticalSeekBar.strokeWidth
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    @JvmField var exposureListener: ExposureProgressListener? = null
    @JvmField val thumbBitmap: Bitmap? =
        BitmapFactory.decodeResource(mContext.resources, R.mipmap.exposure_thumb)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When the thumb resource failed to decode, nothing is drawn.
        if (null == thumbBitmap) return  // 直接退出
        canvas.drawBitmap(
            thumbBitmap, displayRect.left, displayRect.top, null
        )
        // Each line segment is drawn only when there is a gap between the thumb and that edge of
        // the view.
        if (displayRect.top != 0f) {
            canvas.drawLine(
                centerX.toFloat(), 0f, centerX.toFloat(), displayRect.top, linePaint
            )
        }
        if (height != displayRect.bottom.toInt()) {
            canvas.drawLine(
                centerX.toFloat(),
                displayRect.bottom,
                centerX.toFloat(),
                height.toFloat(),
                linePaint
            )
        }
    }

    /**
     * Needs a decoded thumb, because thumbBitmap!! throws otherwise. Example: a 100 by 400 view
     * with a 40 by 40 thumb gives centre 50,200, a thumbRect from 30,180 to 70,220, trackLength
     * 360 and trackOffset 360.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val measuredWidth = width
        val measureHeight = height
        centerX = measuredWidth / 2
        centerY = measureHeight / 2
        Log.e(
            "LaunchTime",
            "width=$measuredWidth  height=$measureHeight"
        )
        thumbRect.set(
            centerX - thumbBitmap!!.width / 2f,
            centerY - thumbBitmap.height / 2f,
            centerX + thumbBitmap.width / 2f,
            centerY + thumbBitmap.height / 2f
        )
        // displayRect is reset to the centred thumb on every layout, so any earlier thumb position
        // is dropped.
        displayRect.set(thumbRect)
        trackLength = height - thumbBitmap.width
        trackOffset = 1 * trackLength
        invalidate()
    }

    /**
     * Always returns true so the view keeps receiving the full gesture stream after ACTION_DOWN;
     * ACTION_UP triggers one more redraw.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            invalidate()
        }
        return true
    }

    fun setOnExposureProgressListener(listener: ExposureProgressListener?) {
        this.exposureListener = listener
    }
}
