/*
 * Callback that starts WatermarkBitmapLoader on the IO dispatcher when the preview holds a bitmap
 * and has a lifecycle scope; otherwise it resets the preview at once.
 */
package com.faceunity.fu_ui.widget.camera

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadWatermarkAction(private val view: PreView) : () -> Unit {

    override fun invoke() {
        val bitmap: Bitmap? = view.previewBitmap
        if (bitmap != null) {
            val scope = PreView.lifecycleScopeOf(view)
            // A non-null Job means the loader was launched and will post the reset itself.
            if (scope?.launch(Dispatchers.IO, block = WatermarkBitmapLoader(view, bitmap)) != null) {
                return
            }
        }
        view.reset()
    }
}
