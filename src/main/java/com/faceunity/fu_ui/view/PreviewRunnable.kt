package com.faceunity.fu_ui.view

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.media3.MediaFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

/** Kind 2: after an edit export, saves the rendered temp video to the album off the main thread, then restores the editor. */
class PreviewRunnable(private val fragment: EditFragment, kind: Int) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        val file = fragment.tempFile ?: return
        val path = MediaFiles.addVideoToAlbum(context, file)
        file.delete()
        fragment.tempFile = null
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            if (path.isBlank()) {
                VideoStoreFailedShortToastCoroutine(fragment)()
            } else {
                Toast.makeText(context, R.string.save_succeed, Toast.LENGTH_SHORT).show()
            }
            // Back to the video and its controls, as before the export (the export dialog's close restores them).
            fragment.loadingDialog?.onCancelled()
        }
    }
}
