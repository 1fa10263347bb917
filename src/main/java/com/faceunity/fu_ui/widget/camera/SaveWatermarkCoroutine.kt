/*
 * Merges the selected watermark onto the rotated preview photo, saves the result and shares it.
 * The merge and save step runs only while savedImagePath is null, so a repeated share reuses the
 * stored file. If saving yields no path, the function returns before sharing; otherwise sharing is
 * launched on the main dispatcher.
 */
package com.faceunity.fu_ui.widget.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media3.MediaFiles
import watermark.WatermarkItem
import watermark.WatermarkType

/**
 * 尚未保存过时，合并水印并保存预览图；保存失败则结束，否则回到主线程分享。
 */
internal suspend fun saveWatermarkCoroutine(`this`: PreView, previewBitmap: Bitmap) {
  if (`this`.savedImagePath == null) {
    val item =
        `this`.watermarkAdapter.e(`this`.watermarkAdapter.selectedPosition) as WatermarkItem

    // 收集水印图片
    //面向带水印和不带水印的情况。 一个合并水印，一个不需要合并水印
    val ops = BitmapFactory.Options()
    // Decodes the watermark at its native pixel size, with no density scaling.
    ops.inScaled = false
    val wm =
        BitmapFactory.decodeResource(`this`.resources, item.imageRes, ops)
    val bitmap = MediaFiles.rotateBitmap(previewBitmap, `this`.rotationDegrees)

    // 水印类型为NONE时不合并水印
    var mergeBitmap =
        PreView.mergeWatermark(`this`, bitmap, if (item.type == WatermarkType.NONE) null else wm)

    `this`.savedImagePath = mergeBitmap?.let { MediaFiles.saveBitmap(`this`.context, it, 0) }?.let { MediaFiles.getPathFromUri(`this`.context, it) }
    if (`this`.savedImagePath == null) {
      return
    }
  }

  val z = PreView.lifecycleScopeOf(`this`)
  z?.launch(Dispatchers.Main) {
    shareImageCoroutine(`this`)
  }
}
