package com.faceunity.fu_ui

import android.content.Context
import com.faceunity.wrapper.faceunity
import sdk.SdkController

/** Sets the FaceUnity SDK up with the app's auth pack, as the application does at start. */
object FuSdkManager {
    const val tag = "FuSdkManager"

    /** Skipped when the library is already set up; a failed setup resets the controller. */
    fun initialize(context: Context) {
        if (faceunity.fuIsLibraryInit() != 1 &&
            faceunity.fuSetup(ByteArray(0), com.bumptech.glide.e_2.a()) == 0
        ) {
            SdkController.reset()
        }
    }
}
