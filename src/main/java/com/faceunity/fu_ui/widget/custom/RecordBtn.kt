/*
 * A custom view that draws a circular shutter button with a progress arc, and turns touches into
 * photo capture, timed continuous shooting or video recording. videoProgress is clamped to max and
 * sets how far the arc sweeps in onDraw, and onDraw itself stops recording once progress reaches
 * max. onTouch checks permissions first, then compares touchDownTime with a 500 ms threshold to
 * tell a tap from a hold, and in cameraMode 1 it also posts a delayed long-click on mainHandler.
 * triggerCapture reads MMKV settings and drives the fragment's views, countdown view and timer.
 * The code casts recordListener to CountdownController wherever it uses it, so the listener must
 * be one.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import face.types.CameraFacing
import com.faceunity.fu_ui.view.CameraFragment
import com.faceunity.fu_ui.view.CountdownController
import com.faceunity.fu_ui.view.ShootTimerScheduler
import com.faceunity.fu_ui.view.ShootTimerTask
import com.faceunity.fu_ui.view.ShowControlsAction
import com.faceunity.fu_ui.view.UiStateRunnable
import app.config.MmkvStore
import java.util.Timer
import kotlin.jvm.internal.Ref
import app.listeners.CameraEventListener
import app.beauty.MiscHelper
import app.permission.PermissionCallback
import app.permission.PermissionUtils
import sweet.selfie.beauty.camera.ar.R

class RecordBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Both accessors are synchronized, and the setter redraws with postInvalidate, which works off
     * the UI thread. A negative value fails require with IllegalArgumentException; with max 10000,
     * setting 12000 stores 10000.
     */
    @get:Synchronized
    @set:Synchronized
    var videoProgress: Long = 0
        set(mSecond) {
            require(mSecond >= 0) { "mSecond not less than $ZERO_VALUE" }
            // Together the two checks clamp the value: max or above stores max, and anything below
            // stores the value itself.
            if (mSecond >= max) {
                field = max
            }
            if (mSecond < max) {
                field = mSecond
            }
            postInvalidate()
        }
    /**
     * Upper bound in the same unit as videoProgress; the arc is full when progress equals it.
     */
    var max: Long = 10000
    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP against 500 ms; it is reset to 0 after a
     * release or a cancel.
     */
    private var touchDownTime: Long = 0

    /**
     * Read on a long release to decide whether to stop recording, and cleared to false after each
     * such release.
     */
    @Volatile
    var isRecording = false
    var recordListener: CameraEventListener? = null
    /**
     * Posts the delayed long-click; removeCallbacksAndMessages(null) later drops every pending
     * post on it, including that long-click.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True while a timed continuous series runs; triggerCapture toggles it, and outside cameraMode
     * 1 it makes onDraw show continuousDrawable.
     */
    var timedContinuousRunning = false

    /**
     * Mode 1 selects the recording path: long-press handling, the recording and idle drawables,
     * and the full permission set. Changing the mode redraws the button.
     */
    var cameraMode = 0
        set(value) {
            field = value
            invalidate()
        }

    private val continuousDrawable: Drawable
    private val recordingDrawable: Drawable
    private val idleDrawable: Drawable
    var cricleprogressColor: Int
    private val ringPaint: Paint
    private val arcBounds: RectF
    var ringColor: Int

    init {
        // The three drawables come from attribute indices 0 to 2, and !! makes construction throw
        // unless the layout supplies all of them.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RecordBtn, defStyleAttr, 0)
        continuousDrawable = typedArray.getDrawable(0)!!
        recordingDrawable = typedArray.getDrawable(1)!!
        idleDrawable = typedArray.getDrawable(2)!!
        typedArray.recycle()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        cricleprogressColor = resources.getColor(R.color.theme_pink_color, null)
        setOnTouchListener(this)
        ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        arcBounds = RectF()
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.record_btn_fill, null)
        }
        ringColor = resources.getColor(R.color.theme_pink_color, null)
    }

    fun setOnRecordListener(listener: CameraEventListener?) {
        recordListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle sits at the bottom of the view: centerY = height - width/2, so width 200 and
        // height 260 put the centre at (100, 160).
        val centerX = width / 2
        val centerY = height - centerX
        val radius = resources.getDimension(R.dimen.record_btn_radius)
        ringPaint.color = ringColor
        ringPaint.strokeWidth = resources.getDimension(R.dimen.record_btn_stroke)
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, ringPaint)

        ringPaint.strokeWidth = resources.getDimension(R.dimen.record_btn_stroke)
        ringPaint.color = cricleprogressColor
        arcBounds[centerX - radius, centerY - radius, centerX + radius] = centerY + radius
        // The arc starts at the top (270°) and sweeps clockwise 360·progress/max degrees, so
        // progress 2500 of max 10000 draws 90°.
        canvas.drawArc(arcBounds, 270f, (360 * videoProgress).toFloat() / max, false, ringPaint)

        // The setter clamps progress, so this check means progress equals max. It then clears
        // pending posts, restores the ring colour and stops recording, but only if a listener is
        // set.
        if (videoProgress >= max) {
            recordListener?.let {
                mainHandler.removeCallbacksAndMessages(null)
                ringColor = resources.getColor(R.color.theme_pink_color, null)
                CameraFragment.stopRecord((it as CountdownController).fragment)
                invalidate()
            }
        }

        // The drawables draw inside the bounds that onLayout assigned to them.
        if (cameraMode == 1) {
            if (videoProgress > 0L) recordingDrawable.draw(canvas)
            else idleDrawable.draw(canvas)
        } else {
            if (timedContinuousRunning) continuousDrawable.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = width
        val height = height
        val centerX = width / 2
        val centerY = height - centerX
        val d = recordingDrawable
        val innerWidth = d.intrinsicWidth
        val innerHeight = d.intrinsicHeight
        val bounds = d.bounds
        // Bounds are assigned only while they differ from the intrinsic size, which in practice
        // means the first layout. Width 200, height 260 and an 80x80 drawable give (60, 120, 140,
        // 200).
        val initialBounds = bounds.width() != innerWidth || bounds.height() != innerHeight
        if (initialBounds) {
            val l = centerX - innerWidth / 2
            val t = centerY - innerHeight / 2
            d.setBounds(l, t, l + innerWidth, t + innerHeight)
            // The idle drawable reuses the recording drawable's intrinsic size and position.
            idleDrawable.setBounds(l, t, l + innerWidth, t + innerHeight)
        }

        val e = continuousDrawable
        val innerWidth2 = e.intrinsicWidth
        val innerHeight2 = e.intrinsicHeight
        val bounds1 = e.bounds
        val initialBounds2 = bounds1.width() != innerWidth2 || bounds1.height() != innerHeight2
        if (initialBounds2) {
            val l = centerX - innerWidth2 / 2
            val t = centerY - innerHeight2 / 2
            e.setBounds(l, t, l + innerWidth2, t + innerHeight2)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Mode 1 needs every permission; the other modes need only storage and camera.
        val permissions = (if (cameraMode == 1) PermissionUtils.allPermissions else PermissionUtils.storageCameraPermissions)
            .map { it as String }.toTypedArray()
        // When permissions are missing it requests them and does not consume the touch; a later
        // grant calls performClick.
        if (!PermissionUtils.hasPermissions(context, permissions)) {
            context?.let {
                MiscHelper.requestPermissions(it, permissions, object : PermissionCallback {
                    override fun onPermissionsGranted(grantedPermissions: Array<String>) { performClick() }
                    override fun onPermissionsDenied(deniedPermissions: Array<String>) = Unit
                    override fun onPermissionsRequestRejected(rejectedPermissions: Array<String>) = Unit
                })
            }
            return false
        }
        // Without a listener no event is consumed.
        if (recordListener != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownTime = System.currentTimeMillis()
                    if (cameraMode == 1)
                        // Holding for 500 ms in mode 1 fires a long click unless a cancel or a
                        // release removes the post first.
                        mainHandler.postDelayed({
                            performLongClick()
                        }, 500)
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    mainHandler.removeCallbacksAndMessages(null)
                    touchDownTime = 0
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // Once recording has made progress, any release stops it.
                    if (cameraMode == 1 && videoProgress > 0L) {
                        mainHandler.removeCallbacksAndMessages(null)
                        ringColor = resources.getColor(R.color.theme_pink_color, null)
                        CameraFragment.stopRecord((recordListener as CountdownController).fragment)
                        invalidate()
                    } else {
                        // A release under 500 ms counts as a tap. In mode 1 it starts the
                        // countdown with the progress ring colour; otherwise it captures. A longer
                        // release stops recording only if isRecording is set.
                        if (System.currentTimeMillis() - touchDownTime < 500) {
                            if (cameraMode == 1) {
                                mainHandler.removeCallbacksAndMessages(null)
                                ringColor = resources.getColor(R.color.record_btn_progress, null)
                                (recordListener as CountdownController).startCountdown()
                                invalidate()
                            } else triggerCapture()
                        } else if (isRecording) {
                            ringColor = resources.getColor(R.color.theme_pink_color, null)
                            CameraFragment.stopRecord((recordListener as CountdownController).fragment)
                            invalidate()
                        }
                        isRecording = false
                        touchDownTime = 0
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Starts or stops a timed continuous series, or runs a countdown or an immediate single shot,
     * depending on the stored settings.
     */
    fun triggerCapture() {
        val mmkv = MmkvStore.getMmkv()
        val timedContinuousEnabled = mmkv.decodeBool("key_setting_timed_continuous_beat", false)
        if (timedContinuousEnabled) {
            // Timed continuous shooting: a second tap stops the running series
            if (timedContinuousRunning) {
                timedContinuousRunning = false
                (recordListener as CountdownController).resetToIdleState()
            } else {
                timedContinuousRunning = true
                val fragment = (recordListener as CountdownController).fragment
                // Before the series starts, this hides the tool bar and the four tool rows, lays
                // out the centre views and hides the bottom view.
                fragment.binding.cameraToolBarView.visibility = View.GONE
                val centerView = fragment.binding.cameraCenterView
                centerView.controlsVisible = true
                centerView.binding.firstToolLayout.visibility = View.GONE
                centerView.binding.secondToolLayout.visibility = View.GONE
                centerView.binding.thirdToolLayout.visibility = View.GONE
                centerView.binding.fourthToolLayout.visibility = View.GONE
                fragment.setupCenterViews()
                val bottomView = fragment.binding.cameraBottomView
                bottomView.initialized = true
                bottomView.visibility = INVISIBLE
                fragment.isRecordPaused = true
                // The task and the scheduler share the mutable shot counter; the shot count and
                // beat interval are stored as strings that default to "3".
                val shotCounter = Ref.IntRef()
                val shotCount = mmkv.decodeString("key_setting_number_consecutive_shots", "3")
                val beatInterval = mmkv.decodeString("key_setting_beat_interval", "3")
                // A fresh Timer is placed on the fragment. The countdown view runs for
                // key_camera_timer seconds (default 0) and then hands off to the scheduler.
                fragment.timer = Timer()
                val task = ShootTimerTask(fragment, beatInterval, shotCounter, shotCount)
                val scheduler = ShootTimerScheduler(fragment, task, beatInterval)
                fragment.binding.countDownView.start(
                    mmkv.decodeInt("key_camera_timer", ZERO_VALUE),
                    androidx.activity.h_2.h("key_setting_countdown_sound", false), scheduler
                )
            }
            invalidate()
        } else {
            timedContinuousRunning = false
            val fragment = (recordListener as CountdownController).fragment
            val countdownSeconds = mmkv.decodeInt("key_camera_timer", ZERO_VALUE)
            // A configured countdown either cuts short one already running or starts a new one
            // after hiding the controls, with ShowControlsAction as its completion.
            if (countdownSeconds > 0) {
                val countDownView = fragment.binding.countDownView
                // A running countdown is zeroed, its pending message is removed, it is hidden and
                // onFinished fires at once.
                if (countDownView.count > 0) {
                    // A running countdown is cut short and its callback fires right away
                    countDownView.count = 0
                    countDownView.timerHandler.removeMessages(1)
                    countDownView.visibility = INVISIBLE
                    countDownView.onFinished.invoke()
                } else {
                    fragment.binding.cameraToolBarView.visibility = View.GONE
                    val centerView = fragment.binding.cameraCenterView
                    centerView.controlsVisible = true
                    centerView.binding.firstToolLayout.visibility = View.GONE
                    centerView.binding.secondToolLayout.visibility = View.GONE
                    centerView.binding.thirdToolLayout.visibility = View.GONE
                    centerView.binding.fourthToolLayout.visibility = View.GONE
                    fragment.setupCenterViews()
                    val bottomView = fragment.binding.cameraBottomView
                    bottomView.initialized = true
                    bottomView.visibility = INVISIBLE
                    fragment.binding.countDownView.start(
                        countdownSeconds,
                        androidx.activity.h_2.h("key_setting_countdown_sound", false), ShowControlsAction(fragment)
                    )
                }
            } else {
                // With no countdown the shot is taken at once. It plays the shutter sound if that
                // setting is on, uses the front fill light only for the front camera, shows
                // takePicShader and posts UiStateRunnable(fragment, 2) after 100 ms.
                if (androidx.activity.h_2.h("key_setting_shutter_sound", false)) fragment.shutterPlayer?.play(3)
                if (fragment.cameraRenderer?.cameraManager?.info?.facing === CameraFacing.CAMERA_FRONT && androidx.activity.h_2.h("key_more_self_flash_light", false)) {
                    fragment.activity?.let { fragment.binding.frontFlashFillLight.fadeIn(it) }
                }
                fragment.binding.takePicShader.visibility = VISIBLE
                fragment.mainHandler.postDelayed(UiStateRunnable(fragment, 2), 100)
                fragment.isCameraReady = true
            }
        }
    }

    companion object {
        /**
         * Serves as the default for the timer setting and appears in the videoProgress error
         * message.
         */
        const val ZERO_VALUE = 0
    }
}
