package com.faceunity.fu_ui.view

import app.prop.GrProp
import app.prop.SceneProp
import face.types.ProcessorType

/** The applied effect becomes the edit's current effect and decides which tracker runs, as on the camera. */
suspend fun EditViewModel.collectStickerState(fragment: EditFragment) {
    sticker.collect { prop ->
        fragment.editData = prop as app.prop.BaseProp?
        fragment.processorType = when (prop) {
            is SceneProp -> ProcessorType.HUMAN_PROCESSOR
            is GrProp -> ProcessorType.HAND_GESTURE_PROCESSOR
            else -> ProcessorType.FACE_PROCESSOR
        }
    }
}
