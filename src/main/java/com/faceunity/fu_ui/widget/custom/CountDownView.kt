/*
 * Runs a visual countdown. start checks the seconds, stores the finish callback and the sound
 * flag, then hands off to showCount. showCount displays each number with an exit animation and
 * optional sounds, and every non-zero count posts message 1 to timerHandler one second later. A
 * count of zero hides the view and invokes onFinished. The SoundPool is released on detach and
 * rebuilt on the next attach, and soundReleased records which of those states it is in.
 */
package com.faceunity.fu_ui.widget.custom

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.q_2
import binding.CountDownBinding
import app.callbacks.ViewCallbackHandler
import app.gallery.MediaImporter
import support.DefaultCountDownCallback
import sweet.selfie.beauty.camera.ar.R

class CountDownView(mContext: Context, attrs: AttributeSet?) :
    FrameLayout(mContext, attrs) {
    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * lateinit: reading it in showCount or setOrientation before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CountDownBinding
    var count = DEFAULT_COUNT
    private var soundEnabled = false
    val exitAnimation: Animation =
        AnimationUtils.loadAnimation(mContext, R.anim.count_down_exit)
    val timerHandler =
        q_2(this)
    var onFinished: () -> Unit = DefaultCountDownCallback

    init {
        MediaImporter(mContext).inflateAsync(R.layout.layout_count_down, this, ViewCallbackHandler(this, 26))
    }

    private var soundPool =
        SoundPool(1, AudioManager.STREAM_MUSIC, 0)
    private var beepSoundId = soundPool.load(mContext, R.raw.bbg, 1)
    private var countSoundId = soundPool.load(mContext, R.raw.count, 1)
    /**
     * False after construction because the pool above is already loaded, and set true on detach.
     * This way onAttachedToWindow rebuilds the pool only after a release, not on the first attach.
     */
    private var soundReleased = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (soundReleased) {
            soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
            beepSoundId = soundPool.load(context, R.raw.bbg, 1)
            countSoundId = soundPool.load(context, R.raw.count, 1)
            soundReleased = false
        }
    }

    override fun onDetachedFromWindow() {
        soundPool.release()
        soundReleased = true
        super.onDetachedFromWindow()
    }


    /**
     * Zero ends the countdown; any other value is shown, and timerHandler receives message 1 after
     * 1000 ms.
     */
    fun showCount(count: Int) {
        this.count = count
        if (count == 0) {
            visibility = View.INVISIBLE
            onFinished.invoke()
        } else {
            (binding.countText as AppCompatTextView).text = String.format(
                resources.configuration.locale, "%d", count
            )
            // Resetting the animation and clearing the old one lets the same Animation instance
            // restart on every tick.
            exitAnimation.reset()
            (binding.countText as AppCompatTextView).clearAnimation()
            (binding.countText as AppCompatTextView).startAnimation(exitAnimation)

            if (soundEnabled) {
                // Only the last three ticks make a sound: 3 and 2 play the beep clip, 1 plays the
                // count clip, and higher counts stay silent.
                when {
                    count == 1 -> soundPool?.play(countSoundId, 1F, 1F, 0, 0, 1F)
                    count <= 3 -> soundPool?.play(beepSoundId, 1F, 1F, 0, 0, 1F)
                }
            }

            timerHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }


    fun start(seconds: Int, enabled: Boolean, callback: () -> Unit) {
        // A duration of one second or less skips the countdown entirely and calls the callback at
        // once, without changing visibility.
        if (seconds <= 1) {
            Log.w("CountDownView", "Invalid input for countdown timer: $seconds seconds")
            callback.invoke()
        } else {
            soundEnabled = enabled
            visibility = View.VISIBLE
            onFinished = callback
            showCount(seconds)
        }
    }


    /**
     * Rotates the number by the opposite of the given angle, so 90 gives -90 degrees.
     */
    fun setOrientation(orientation: Int) {
        (binding.countText as AppCompatTextView).rotation = -orientation.toFloat()
    }

}
