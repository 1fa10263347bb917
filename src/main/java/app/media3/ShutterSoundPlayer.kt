/*
 * Loads the three camera sounds when it is constructed and plays one per call: kind 1 is video
 * start, kind 2 is video stop, any other kind is the shutter.
 */
package app.media3

import android.content.Context
import android.media.MediaActionSound
import android.media.SoundPool
import app.gallery.dispatch.DispatchRunnable

/** Plays the system camera sounds: 1 video start, 2 video stop, anything else the shutter. */
class ShutterSoundPlayer(context: Context?) {
    var soundPool: SoundPool? = null
    val mReleaseRunnable = DispatchRunnable(this, 10)
    private var sound: MediaActionSound? = MediaActionSound().apply {
        load(MediaActionSound.SHUTTER_CLICK)
        load(MediaActionSound.START_VIDEO_RECORDING)
        load(MediaActionSound.STOP_VIDEO_RECORDING)
    }

    fun play(kind: Int) {
        sound?.play(
            when (kind) {
                1 -> MediaActionSound.START_VIDEO_RECORDING
                2 -> MediaActionSound.STOP_VIDEO_RECORDING
                else -> MediaActionSound.SHUTTER_CLICK
            }
        )
    }

    fun release() {
        sound?.release()
        // Once release clears sound, later play and release calls skip the sound.
        sound = null
        mReleaseRunnable.run()
    }
}
