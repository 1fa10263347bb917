/*
 * Suspending block that LoadWatermarkAction launches on the IO dispatcher; it draws the selected
 * watermark over the preview bitmap after rotating it by the view's rotation. It then saves the
 * result and stores the file path in the view's savedImagePath, and finally posts a preview reset
 * to the main dispatcher.
 */
package com.faceunity.fu_ui.widget.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media3.MediaFiles
import watermark.WatermarkItem
import watermark.WatermarkType

internal class WatermarkBitmapLoader(
    private val view: PreView,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Merges and saves only once; later runs reuse savedImagePath and go straight to the reset.
        if (view.savedImagePath == null) {
            val adapter = view.watermarkAdapter
            val item = adapter.e(adapter.selectedPosition) as WatermarkItem
            val options = BitmapFactory.Options()
            // inScaled false decodes the watermark at its own pixel size, without density scaling.
            options.inScaled = false
            val watermark = BitmapFactory.decodeResource(view.resources, item.imageRes, options)

            val source = MediaFiles.rotateBitmap(bitmap, view.rotationDegrees)
            // A NONE watermark passes null, so the merge gets no overlay.
            val newSource = if (item.type == WatermarkType.NONE) null else watermark
            // A null at any step (no merged bitmap, no saved result or no path) leaves
            // savedImagePath null, so the next run tries again.
            view.savedImagePath = PreView.mergeWatermark(view, source, newSource)?.let { MediaFiles.saveBitmap(view.context, it, 0) }
                ?.let { MediaFiles.getPathFromUri(view.context, it) }
        }
        // The reset is posted whether or not saving happened; without a lifecycle scope, nothing
        // is posted.
        PreView.lifecycleScopeOf(view)?.launch(Dispatchers.Main, block = PreViewFlushContinuation(view))
    }
}
