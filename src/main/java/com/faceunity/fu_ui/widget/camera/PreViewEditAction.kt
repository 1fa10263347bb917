/*
 * Handles the edit button. When a preview photo exists and a lifecycle scope is available, it
 * merges and saves on an IO coroutine and returns, since launch yields a Job whenever the scope
 * exists. Otherwise it pauses the video, resets the play button and opens FuEditActivity with the
 * file path and edit type 1.
 */
package com.faceunity.fu_ui.widget.camera

import android.content.Intent
import com.faceunity.fu_ui.view.FuEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

class PreViewEditAction(private val view: PreView) :
    () -> Unit {

  override fun invoke() {
    val bitmap = view.previewBitmap

    // 有预览图时，在后台合并水印并保存
    if (bitmap != null) {
      val z = PreView.lifecycleScopeOf(view)
      if (z?.launch(Dispatchers.IO) {
          watermarkSaveCoroutine(view, bitmap)
        } != null) {
        return
      }
    }

    // 否则暂停视频并打开编辑页
    view.isPlaying = false
    view.binding.videoView.pause()
    view.binding.titleText.text = view.resources.getString(R.string.preview_play)
    view.binding.playIcon.setImageResource(R.drawable.preview_play_pause)
    Intent(view.context, FuEditActivity::class.java).apply {
      putExtra("path", view.filePath)
      putExtra("edit_type", 1)
      view.context.startActivity(this)
    }
    // Posted to the view's own UI-thread handler, not previewHandler, two seconds after the editor
    // is started.
    view.handler.postDelayed(PreViewRunnable(view, 1), 2000)
  }
}
