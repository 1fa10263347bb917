/*
 * Reads the face-processor bundle path, then runs AppHelper.initFaceUnity as the body of a
 * coroutine whose receiver is its CoroutineScope.
 */
package com.faceunity.fu_ui.view

import app.beauty.AppHelper
import app.config.ResourcePaths
import kotlinx.coroutines.CoroutineScope

class ReleaseResourcesCoroutine(c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val faceBundlePath = ResourcePaths.faceProcessorBundle
        // Calls AppHelper.initFaceUnity on whichever dispatcher launched this coroutine.
        AppHelper.initFaceUnity()
    }
}
