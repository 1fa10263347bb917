package com.faceunity.camera4.view

import android.util.Size

/** What the camera screen is asked to do with its preview. */
sealed class Camera4ActionState {
    object Idle : Camera4ActionState()

    /** The camera opened: its frames are this size. */
    data class BindCameraWithPreview(val previewSize: Size) : Camera4ActionState()
}
