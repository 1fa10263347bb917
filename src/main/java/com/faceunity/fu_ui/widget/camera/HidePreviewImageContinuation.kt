/*
 * Suspending block that ignores its scope and hides the preview's previewImage with INVISIBLE,
 * which keeps its layout space, unlike GONE.
 */
package com.faceunity.fu_ui.widget.camera

import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlinx.coroutines.CoroutineScope

internal class HidePreviewImageContinuation(private val view: PreView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (view.binding.previewImage as SubsamplingScaleImageView).visibility = View.INVISIBLE
    }
}
