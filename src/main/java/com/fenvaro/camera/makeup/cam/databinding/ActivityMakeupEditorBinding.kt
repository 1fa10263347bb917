package com.fenvaro.camera.makeup.cam.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenvaro.camera.makeup.cam.R

/** Views of activity_makeup_editor: the root is the content area (fcv_content) the editor's page goes into. */
class ActivityMakeupEditorBinding(@JvmField val root: FrameLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMakeupEditorBinding(inflater.inflate(R.layout.activity_makeup_editor, null, false) as FrameLayout)
    }
}
