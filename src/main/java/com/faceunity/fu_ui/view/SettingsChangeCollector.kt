/*
 * Flow collector whose behaviour is chosen by mode. Mode 0 treats each value as a number and hands
 * a RetryDelayAction, with the beauty view, to v_2.x. Any other mode reacts to StringEvent setting
 * keys by refreshing the matching camera UI: brightness, grid visibility or the timed-shot view.
 */
package com.faceunity.fu_ui.view

import android.view.View
import androidx.activity.h_2
import com.google.android.gms.internal.consent_sdk.v_2
import kotlinx.coroutines.flow.FlowCollector
import app.config.StringEvent

class SettingsChangeCollector(val owner: CameraFragment, val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (value as Number).toLong()
                v_2.x(owner.binding.cameraBeautyView, RetryDelayAction(owner))
            }
            else -> {
                if (value is StringEvent) {
                    // The detached check skips the brightness update once the fragment is no
                    // longer attached; the HD preview flag defaults to true.
                    if (value.value == "key_setting_hd_preview" && !owner.isDetached) {
                        val isEnabled = h_2.h("key_setting_hd_preview", true) as Boolean
                        owner.activity?.let { CameraFragment.setWindowBrightness(it.window, isEnabled) }
                    } else if (value.value == "key_camera_grid") {
                        // The grid stays hidden (GONE) unless the stored flag is true, because its
                        // default is false.
                        val isEnabled = h_2.h("key_camera_grid", false) as Boolean
                        owner.binding.gridView.visibility = if (isEnabled) View.VISIBLE else View.GONE
                        //定时连拍
                    } else if (value.value == "key_setting_timed_continuous_beat") {
                        owner.updateTimedBeatView(true)
                    }
                }
            }
        }
    }
}
