/*
 * Starts FuEditActivity with the file path resolved from the uri and edit_type 1, wrapped as a
 * no-argument function so it can be passed as a () -> Unit.
 */
package com.faceunity.camera4

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.faceunity.fu_ui.view.FuEditActivity
import app.media3.MediaFiles

/**
 * 打开编辑页（编辑类型 1）
 */
class OpenEditTypeOneLambda(private val activity: Activity, private val uri: Uri) :
    () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, FuEditActivity::class.java).apply {
            putExtra("path", MediaFiles.getPathFromUri(activity, uri))
            putExtra("edit_type", 1)
        })
    }

}
