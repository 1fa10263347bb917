package com.faceunity.fu_ui.widget.camera

/**
 * 将当前缩略图 Uri 连同 fuCallback 交给处理方法
 */
class SaveImageAction(private val view: CameraBottomView) : () -> Unit {
    override fun invoke() {
        // Does nothing while placeholderUri is null, before any thumbnail Uri has
        // been set.
        val uri = view.placeholderUri ?: return
        com.bumptech.glide.d_2.z(view.fuCallback, view.context, uri)
    }
}
