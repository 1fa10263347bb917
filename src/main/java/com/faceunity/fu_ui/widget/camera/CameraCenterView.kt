/*
 * Hosts the camera screen's centre controls: the record button, a recording timer and four tool
 * layouts, with its layout inflated asynchronously at construction. Until binding, viewMode and
 * onRecordListener are assigned, any member that reads them throws. onGlobalLayout waits for a
 * measured root, then, if bindOnLayout is set, hands onRecordListener to the record button and
 * starts the coroutines from launchObservers. The other methods drive the record button directly
 * (shrink and expand animations, stopping or resetting a recording, maximum and elapsed time),
 * while showRecordControls and showCaptureControls swap the timer with the tool layouts.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.ViewCallbackHandler
import app.gallery.MediaImporter
import app.listeners.CameraEventListener
import app.work.AppCoroutineScope
import app.work.CameraCenterBinding
import com.faceunity.fu_ui.view.CountdownController
import com.faceunity.fu_ui.view.BeautyViewModel
import com.faceunity.fu_ui.view.CameraFragment
import com.faceunity.fu_ui.widget.custom.RecordBtn
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

class CameraCenterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        const val DEFAULT_STATE = 0

        /**
         * A flag equal to 1 picks the transparency colour filter and any other value the
         * no-transparency one. beautyModel tints the icons and texts of all four tool layouts, and
         * changeFaceModel tints the timer text and record label. For example, (1, 0) gives
         * translucent tools and an opaque timer. Each cast throws ClassCastException if the bound
         * view is of another type.
         */
        @JvmStatic fun applyColorFilters(view: CameraCenterView, beautyModel: Int, changeFaceModel: Int) {
            val beautyOpened = beautyModel == 1
            val beautyColor = if (beautyOpened) {
                view.resources.getColor(R.color.base_color_transparency_color_filter, null)
            } else {
                view.resources.getColor(R.color.base_color_no_transparency_color_filter, null)
            }

            (view.binding.thirdToolIcon as AppCompatImageView).setColorFilter(beautyColor)
            (view.binding.thirdToolText as AppCompatTextView).setTextColor(beautyColor)
            (view.binding.fourthToolIcon as AppCompatImageView).setColorFilter(beautyColor)
            (view.binding.fourthToolText as AppCompatTextView).setTextColor(beautyColor)
            (view.binding.firstToolIcon as AppCompatImageView).setColorFilter(beautyColor)
            (view.binding.firstToolText as AppCompatTextView).setTextColor(beautyColor)
            (view.binding.secondToolIcon as AppCompatImageView).setColorFilter(beautyColor)
            (view.binding.secondToolText as AppCompatTextView).setTextColor(beautyColor)

            val faceSwiftOpened = changeFaceModel == 1
            val faceSwiftColor = if (faceSwiftOpened) {
                view.resources.getColor(R.color.base_color_transparency_color_filter, null)
            } else {
                view.resources.getColor(R.color.base_color_no_transparency_color_filter, null)
            }

            (view.binding.recordTimeText as AppCompatTextView).setTextColor(faceSwiftColor)
            (view.binding.recordLabel as AppCompatTextView).setTextColor(faceSwiftColor)
        }
    }

    lateinit var viewMode: BeautyViewModel
    lateinit var binding: CameraCenterBinding
    lateinit var onRecordListener: CameraEventListener

    /**
     * Set only by onGlobalLayout once the root has a non-zero height, and never reset to false in
     * this class.
     */
    var layoutReady = false                     // 标记布局是否已完成测量
    /**
     * Read by onGlobalLayout: when true, it attaches onRecordListener and calls launchObservers
     * after the first measured layout.
     */
    var bindOnLayout = false                    // 标记是否等待布局后绑定

    /**
     * Kept in step with the visible layouts: true after showRecordControls and false after
     * showCaptureControls.
     */
    @JvmField var controlsVisible = false                 // 录制控件是否显示

    init {
        MediaImporter(context).inflateAsync(R.layout.layout_camera_center, this, ViewCallbackHandler(this, 23))
    }

    /**
     * Slides the record button down by camera_center_mode_translation_y and scales it to 70%. The
     * listener gets the callback and mode 0, while animateExpand passes mode 1.
     */
    fun animateShrink(duration: Long, callback: () -> Unit) {
        clearAnimation()
        val translationY = resources.getDimension(R.dimen.camera_center_mode_translation_y)
        binding.recordBtn.animate()
            .translationY(translationY)
            .scaleX(0.7f)
            .scaleY(0.7f)
            .setDuration(duration)
            .setListener(CenterViewAnimatorListener(this, callback, 0))
            .start()
    }

    /**
     * Undoes animateShrink by returning the button to zero translation and full scale.
     */
    fun animateExpand(duration: Long, callback: () -> Unit) {
        clearAnimation()
        binding.recordBtn.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(duration)
            .setListener(CenterViewAnimatorListener(this, callback, 1))
            .start()
    }

    /**
     * 在生命周期作用域内启动观察协程
     */
    fun launchObservers() {
        (findViewTreeLifecycleOwner())?.let {
            // Does nothing while no lifecycle owner is found. The collector restarts each time the
            // owner reaches CREATED and is cancelled when it drops below that state, whereas
            // CenterViewLifecycleJob is started once. Each call launches another pair.
            AppCoroutineScope.lifecycleScopeOf(it).launch { it.repeatOnLifecycle(Lifecycle.State.CREATED) { CameraCenterViewModeCollector(this@CameraCenterView).collect() } }
            AppCoroutineScope.lifecycleScopeOf(it).launch { CenterViewLifecycleJob(it, this@CameraCenterView)() }
        }
    }

    /**
     * Only a running timed continuous recording is stopped and its CountdownController returned to
     * idle, and recordListener must then be non-null or the !! throws. The button is redrawn in
     * every case.
     */
    fun stopRecording() {
        (binding.recordBtn as RecordBtn).run { if (timedContinuousRunning) { timedContinuousRunning = false; (recordListener!! as CountdownController).resetToIdleState() }; invalidate() }
    }

    /**
     * Acts only when cameraMode is 1. It drops every pending message on the button's handler,
     * restores the pink ring, and asks the controller's fragment to stop recording, skipping that
     * step when no listener is set.
     */
    fun resetRecordButton() {
        if ((binding.recordBtn as RecordBtn).cameraMode == 1) {
            (binding.recordBtn as RecordBtn).run { mainHandler.removeCallbacksAndMessages(null); ringColor = resources.getColor(R.color.theme_pink_color, null); recordListener?.let { (it as CountdownController).fragment.stopRecord() }; invalidate() }
        }
    }

    /**
     * Switches to the recording layout: the timer is shown and all four tool layouts are set to
     * GONE. showCaptureControls does the exact reverse.
     */
    fun showRecordControls() {
        controlsVisible = true
        binding.recordTimeLayout.visibility = View.VISIBLE
        binding.thirdToolLayout.visibility = View.GONE
        binding.fourthToolLayout.visibility = View.GONE
        binding.firstToolLayout.visibility = View.GONE
        binding.secondToolLayout.visibility = View.GONE
    }

    fun showCaptureControls() {
        controlsVisible = false
        binding.recordTimeLayout.visibility = View.GONE
        binding.thirdToolLayout.visibility = View.VISIBLE
        binding.fourthToolLayout.visibility = View.VISIBLE
        binding.firstToolLayout.visibility = View.VISIBLE
        binding.secondToolLayout.visibility = View.VISIBLE
    }

    // ============================================================
    // ViewTreeObserver 回调：布局完成后检查是否需要补绑定
    // ============================================================
    override fun onGlobalLayout() {
        // A zero height means the root is not measured yet, so the listener stays registered and
        // checks again on the next pass. Removing it afterwards lets the binding below run at most
        // once per registration.
        if (binding.root.height != 0) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            layoutReady = true
            if (bindOnLayout) {
                (binding.recordBtn as RecordBtn).setOnRecordListener(onRecordListener)
                launchObservers()
            }
        }
    }

    fun setRecordMax(seconds: Long) {
        (binding.recordBtn as RecordBtn).max = seconds
    }

    fun setRecordProgress(milliseconds: Long) {
        // Integer division truncates each unit. For example, 3,725,000 ms gives 3725 s, 62 min and
        // 1 h, so minutes 2 and seconds 5, formatted as 01:02:05.
        val secondsTotal = milliseconds / 1000L
        val minutesTotal = secondsTotal / 60L
        val hours = minutesTotal / 60L
        val minutes = minutesTotal - (hours * 60L)
        val seconds = secondsTotal - (minutesTotal * 60L)

        val timeString = StringBuilder().run {
            // Hours are zero-padded to two digits, and "00:" is written when there are none.
            // Values of 100 hours or more print all their digits.
            if (hours > 0) { if (hours < 10) append('0'); append(hours); append(':') } else append("00:")
            if (minutes < 10) append('0'); append(minutes); append(':')
            if (seconds < 10) append('0')
            append(seconds)
            toString()
        }
        binding.recordTimeText.text = timeString
        (binding.recordBtn as RecordBtn).videoProgress = milliseconds
    }
}
