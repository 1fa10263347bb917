/*
 * Shows a short toast saying that storing the video failed. The invoke that takes a scope lets
 * this run as a coroutine block and delegates to the plain invoke.
 */
package com.faceunity.fu_ui.view

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import sweet.selfie.beauty.camera.ar.R

class VideoStoreFailedShortToastCoroutine constructor(private val fragment: EditFragment, c: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    public suspend operator fun invoke() {
        Toast.makeText(
            fragment.requireContext(), fragment.resources.getString
                (R.string.video_store_failed), Toast.LENGTH_SHORT
        ).show()
    }
}
