/*
 * Both branches reset the view right away; in the file branch, deletion runs on the IO dispatcher
 * and is skipped entirely when lifecycleScopeOf returns null.
 */
package com.faceunity.fu_ui.widget.camera

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Camera Preview 结束时，预览文件删除/取消执行方法
 *
 * 1. 图片预览时，不删除文件，关闭预览
 * 2. 视频预览时，删除文件，关闭预览
 */
class PreviewDismissAction(private val view: PreView) : () -> Unit {
    override fun invoke() {
        if (view.previewBitmap != null) {
            view.reset()
        } else {
            PreView.lifecycleScopeOf(view)?.launch(Dispatchers.IO) {
                DeletePreviewFileJob(view)()
            }
            view.reset()
        }
    }
}
