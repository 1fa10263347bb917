/*
 * Deletes the preview's file when a path is set, then broadcasts a media scan for that file's Uri;
 * nothing happens when filePath is null.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Intent
import android.net.Uri
import java.io.File

class DeletePreviewFileJob(private val view: PreView) {
    suspend operator fun invoke() {
        view.filePath?.let {
            val file = File(it)
            file.delete()
            view.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
    }
}
