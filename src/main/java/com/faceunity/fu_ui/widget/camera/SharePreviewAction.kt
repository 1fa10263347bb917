/*
 * Shares the preview. With a file path set, it opens a chooser to send the file as video. With
 * only a bitmap held, it saves a watermarked copy on the IO dispatcher instead.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R
import java.io.File

class SharePreviewAction(private val view: PreView) : () -> Unit {
    override fun invoke() {
        view.filePath?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // From UPSIDE_DOWN_CAKE on, the Uri comes from the FileProvider whose authority is the
            // package name plus ".fileprovider"; older versions parse the raw path.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                FileProvider.getUriForFile(
                    view.context,
                    "${view.activity.packageName}.fileprovider",
                    File(it)
                )
            } else {
                Uri.parse(view.filePath)
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setType("video/*")
            view.context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    view.resources.getString(R.string.preview_share)
                )
            )
        } ?: run {
            // The let block returns Unit, so this runs only when filePath is null; nothing happens
            // if there is no bitmap or lifecycleScopeOf returns null.
            view.previewBitmap?.let {
                PreView.lifecycleScopeOf(view)?.launch(Dispatchers.IO) {
                    saveWatermarkCoroutine(view, it)
                }
            }
        }
    }
}
