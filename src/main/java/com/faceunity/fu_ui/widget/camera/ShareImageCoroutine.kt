/*
 * Opens a share chooser for the saved image and does nothing when savedImagePath is null.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import sweet.selfie.beauty.camera.ar.R

internal suspend fun shareImageCoroutine(`this`: PreView) {
  `this`.savedImagePath?.let {
    val shareIntent = Intent(Intent.ACTION_SEND)

    val uri: Uri =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        FileProvider.getUriForFile(
            `this`.context,
            `this`.activity.packageName + ".fileprovider",
            File(it)
        )
      } else {
        Uri.parse(it)
      }
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.setType("image/*")
    `this`.context.startActivity(
        Intent.createChooser(shareIntent, `this`.resources.getString(R.string.preview_share))
    )
  }
}
