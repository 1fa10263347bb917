package com.faceunity.fu_ui.view

import app.beauty.AppHelper
import app.config.ResourcePaths

class ReleaseResourcesCoroutine {
    suspend operator fun invoke() {
        val faceBundlePath = ResourcePaths.faceBundlePath
        // Calls AppHelper.init_faceUnity on whichever dispatcher launched this coroutine.
        AppHelper.init_faceUnity()
    }
}
