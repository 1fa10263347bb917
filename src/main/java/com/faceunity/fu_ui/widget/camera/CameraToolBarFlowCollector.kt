/*
 * Applies events from three flows to a camera toolbar: ToolBarViewModeCollector feeds
 * viewMode.state as kind 0, ToolBarSettingsCollector feeds viewMode.publicState as kind 1, and
 * ToolBarSettingsFlowCollector feeds MmkvStore.sharedFlow as kind 2. Kinds 0 and 1 pass the
 * event's width to CameraToolBarView.updateColorFilter, while kind 2 reads a setting key and
 * re-syncs the matching switch in the more panel. Each instance is fixed to one kind, so it must
 * be built with the kind that matches the flow it collects.
 */
package com.faceunity.fu_ui.widget.camera

import com.faceunity.fu_ui.view.RecordButtonStateEvent
import com.faceunity.fu_ui.view.RecordStateEvent
import com.faceunity.fu_ui.view.UiEvent
import app.config.StringEvent
import kotlinx.coroutines.flow.FlowCollector

// kind 决定事件类型：0 为 UiEvent，1 为 RecordButtonStateEvent，其余为设置项变更（同步对应开关的选中状态）
class CameraToolBarFlowCollector(private val toolBar: CameraToolBarView, private val kind: Int) :
    FlowCollector<Any?> {
    /**
     * Casts before checking the type, so a value of the wrong type for this kind, or null, throws
     * and ends the surrounding collect call with that exception.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                value as UiEvent
                // Only RecordStateEvent updates the color filter; every other UiEvent is ignored.
                if (value is RecordStateEvent) {
                    CameraToolBarView.updateColorFilter(toolBar, value.width)
                }
            }
            1 -> {
                value as RecordButtonStateEvent
                if (value is RecordButtonStateEvent) {
                    CameraToolBarView.updateColorFilter(toolBar, value.width)
                }
            }
            else -> {
                value as StringEvent
                if (value is StringEvent) {
                    // Keys other than these four are ignored.
                    when (value.value) {
                        "key_setting_touch_shooting" -> {
                            // Skipped while moreBinding is null, so a switch only syncs while the
                            // panel's binding exists; the result of h_2.h is cast to Boolean and
                            // throws if it is anything else.
                            toolBar.moreBinding?.let {
                                it.touchLayout.isSelected =
                                    androidx.activity.h_2.h(
                                        "key_setting_touch_shooting",
                                        false
                                    ) as Boolean
                            }
                        }

                        "key_setting_timed_continuous_beat" -> {
                            toolBar.moreBinding?.let {
                                it.burstLayout.isSelected =
                                    androidx.activity.h_2.h(
                                        "key_setting_timed_continuous_beat",
                                        false
                                    ) as Boolean
                            }
                        }

                        "key_setting_hd_preview" -> {
                            // Unlike the two keys above, this key and the shutter sound key pass
                            // true as the second argument.
                            toolBar.moreBinding?.let {
                                it.hdLayout.isSelected =
                                    androidx.activity.h_2.h(
                                        "key_setting_hd_preview",
                                        true
                                    ) as Boolean
                            }
                        }

                        "key_setting_shutter_sound" -> {
                            toolBar.moreBinding?.let {
                                it.shutterSoundLayout.isSelected =
                                    androidx.activity.h_2.h(
                                        "key_setting_shutter_sound",
                                        true
                                    ) as Boolean
                            }
                        }
                    }
                }
            }
        }
    }
}
