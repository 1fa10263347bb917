/*
 * Saves the edited bitmap through MediaFiles. When a URI comes back, its string form goes to
 * ApplyFilePathCoroutine, launched on the fragment's lifecycleScope. A null URI ends the job with
 * no further action.
 */
package com.faceunity.fu_ui.view

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.media3.MediaFiles

internal class BitmapSaveJob(
    private val previewFragment: EditFragment,
    private val result: Bitmap, c: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = MediaFiles.saveBitmap(previewFragment.context, result, 0)
        if (uri != null) {
            previewFragment.lifecycleScope
                .launch { ApplyFilePathCoroutine(previewFragment, uri.toString()).invoke() }
        }
    }
}
