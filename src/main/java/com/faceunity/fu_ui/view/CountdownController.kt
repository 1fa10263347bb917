/*
 * Switches the camera screen between idle and recording. startCountdown reads a saved timer in
 * seconds. If a countdown is already running, it cancels it. Otherwise it hides the toolbar and
 * bottom bar and records either at once or when the countdown ends. resetToIdleState undoes those
 * view changes and stops any timer or countdown. Both methods work only through the fragment's
 * binding, so they must run on the main thread.
 */
package com.faceunity.fu_ui.view

import android.view.View
import androidx.activity.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.MmkvStore
import com.faceunity.fu_ui.widget.camera.CameraStateMarker
import com.faceunity.fu_ui.widget.camera.OnPreViewListener
import app.listeners.CameraEventListener
import sweet.selfie.beauty.camera.ar.R

class CountdownController(val fragment: CameraFragment) : CameraEventListener,
    CameraStateMarker, OnPreViewListener {

    fun startCountdown() {
        // 1. 从 MMKV 读取当前选择的倒计时秒数（持久化设置）
        val countdownSeconds = MmkvStore.mmkv.decodeInt("key_camera_timer", 0)

        // A stored value of 0, which is also the default when the key is missing, or any negative
        // value skips the countdown and records immediately.
        if (countdownSeconds > 0) {
            with(fragment) {
                val countDownView = binding.countDownView
                // A positive count means a countdown is already running, so calling again acts as
                // a cancel rather than a restart.
                if (countDownView.count > 0) {
                    // 正在倒计时：取消倒计时并回调
                    countDownView.count = 0
                    // Dropping queued messages with what = 1 keeps timerHandler from delivering
                    // them after the view has been reset.
                    countDownView.timerHandler.removeMessages(1)
                    countDownView.visibility = View.INVISIBLE
                    // onFinished is invoked directly, so whatever the view does on completion also
                    // happens when the user cancels.
                    countDownView.onFinished.invoke()
                } else {
                    // 2. 启动倒计时，结束后开始录制
                    binding.cameraToolBarView.visibility = View.GONE
                    binding.cameraCenterView.showRecordControls()
                    setupCenterViews()
                    // 隐藏底部栏
                    binding.cameraBottomView.initialized = true
                    // The bottom bar is marked initialized and hidden here, and resetToIdleState
                    // reverses both, so the two methods must stay paired.
                    binding.cameraBottomView.visibility = View.INVISIBLE
                    val withSound = h_2.h("key_setting_countdown_sound", false) as Boolean
                    binding.countDownView.start(countdownSeconds, withSound) {
                        // This is read inside the completion lambda, so the duration setting is
                        // taken when the countdown ends, not when it starts.
                        val videoLimitSeconds = MmkvStore.mmkv.decodeString("key_setting_video_duration", "30")!!.toInt()
                        startRecord(videoLimitSeconds * 1000L)
                    }
                }
            }
        } else {
            // 无倒计时，直接开始录制
            with(fragment) {
                binding.cameraToolBarView.visibility = View.GONE
                binding.cameraCenterView.showRecordControls()
                setupCenterViews()
                // 隐藏底部栏
                binding.cameraBottomView.initialized = true
                binding.cameraBottomView.visibility = View.INVISIBLE
                // 从 KV 读取视频时长上限（秒）
                val videoLimitSeconds = MmkvStore.mmkv.decodeString("key_setting_video_duration", "30")!!.toInt()
                // The limit is passed in milliseconds: the default "30" becomes 30 * 1000L =
                // 30000.
                startRecord(videoLimitSeconds * 1000L)
            }
        }
    }

    /**
     * Works whether or not anything is active, because timer is null-checked and the countdown is
     * stopped only when its count is positive.
     */
    fun resetToIdleState() {
        with(fragment) {
            binding.burstShootText.textSize = 15F
            binding.burstShootText.text = getString(R.string.timed_continuous_beat)
            isRecordPaused = false

            timer?.cancel()
            val countDownView = binding.countDownView
            // Unlike the cancel path in startCountdown, onFinished is not invoked here, so
            // resetting never triggers the completion action.
            if (countDownView.count > 0) {
                countDownView.count = 0
                countDownView.timerHandler.removeMessages(1)
                countDownView.visibility = View.INVISIBLE
            }
            binding.cameraToolBarView.visibility = View.VISIBLE

            val centerView = binding.cameraCenterView
            centerView.controlsVisible = false
            (centerView.binding.secondToolLayout as ConstraintLayout).visibility = View.VISIBLE
            (centerView.binding.thirdToolLayout as ConstraintLayout).visibility = View.VISIBLE
            (centerView.binding.firstToolLayout as ConstraintLayout).visibility = View.VISIBLE
            (centerView.binding.fourthToolLayout as ConstraintLayout).visibility = View.VISIBLE

            // Clearing initialized mirrors the true set in startCountdown before the bar is shown
            // again.
            binding.cameraBottomView.initialized = false
            binding.cameraBottomView.visibility = View.VISIBLE
        }
    }
}
