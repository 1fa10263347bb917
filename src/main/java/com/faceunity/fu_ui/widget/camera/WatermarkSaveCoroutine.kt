/*
 * Runs the same merge and save step as saveWatermarkCoroutine and reuses any stored
 * savedImagePath. Unlike that function, it does not stop when saving fails:
 * PreViewFlushContinuation is launched on the main dispatcher even if savedImagePath stayed null.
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
 * 尚未保存过时，合并水印并保存预览图，然后回到主线程继续处理。
 */
internal suspend fun watermarkSaveCoroutine(`this`: PreView, previewBitmap: Bitmap) {
  if (`this`.savedImagePath == null) {
    val item =
        `this`.watermarkAdapter.e(`this`.watermarkAdapter.selectedPosition) as WatermarkItem

      // 收集水印图片
    //面向带水印和不带水印的情况。 一个合并水印，一个不需要合并水印
    val ops = BitmapFactory.Options()
    ops.inScaled = false
    val wm =
        BitmapFactory.decodeResource(`this`.resources, item.imageRes, ops)
    val bitmap = MediaFiles.rotateBitmap(previewBitmap, `this`.rotationDegrees)

    // 水印类型为NONE时不合并水印
    var mergeBitmap =
        PreView.mergeWatermark(`this`, bitmap, if (item.type == WatermarkType.NONE) null else wm)

    // A null merge result, or null from saveBitmap or getPathFromUri, leaves savedImagePath null,
    // so the next call tries the merge again.
    `this`.savedImagePath =
        mergeBitmap?.let { MediaFiles.saveBitmap(`this`.context, it, 0) }?.let { MediaFiles.getPathFromUri(`this`.context, it) }
  }

  val z = PreView.lifecycleScopeOf(`this`)
  z?.launch(Dispatchers.Main, block = PreViewFlushContinuation(`this`))
}
