/*
 * Handles taps on camera-screen views, either requesting camera permission or toggling background
 * music, chosen by the action code given at construction.
 */
package com.faceunity.fu_ui.view

import android.Manifest
import android.media.AudioManager
import android.view.View
import androidx.activity.h_2
import app.beauty.MiscHelper
import app.config.MmkvStore

class ViewClickListener : View.OnClickListener {
    val fragment: CameraFragment
    val action: Int // 0: request camera permission, otherwise: toggle music

    constructor(fragment: CameraFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = fragment.activity
                activity?.let {
                    // The result goes to PreViewUpdateCoroutine; nothing happens when the fragment
                    // has no activity.
                    MiscHelper.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA),
                        PreViewUpdateCoroutine(fragment, 0)
                    )
                }
            }

            else -> {
                val binding = fragment.binding
                // Negates the value read for key_music_switch, so a stored false yields true and
                // selects the button.
                val musicSwitch =
                    !(h_2.h("key_music_switch", false) as Boolean)
                binding.musicSwitch.isSelected = musicSwitch
                MmkvStore.encode(musicSwitch, "key_music_switch")

                val audioManager = fragment.mAudioManager
                // Mute follows the selected state just set: selected unmutes the music stream,
                // otherwise it is muted; skipped with no audio manager.
                if (binding.musicSwitch.isSelected) {
                    audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
                } else {
                    audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
                }
            }
        }
    }
}
