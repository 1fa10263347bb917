/*
 * Adds a final-result item to the editor once, on the first layout pass that happens while a save
 * is pending and a base layer exists. The saving flag and the bitmap provider are shared through
 * Ref holders, so the caller must set isSaving and fill finalEditorShow before layout occurs.
 */
package com.fenvaro.lib.photos.editor.view

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import app.editor.callbacks.FinalBitmapProvider
import item.FinalBitmapItem
import kotlin.jvm.internal.Ref
import widget.InteractiveView

class FinalBitmapLayoutListener(
    val isSaving: Ref.BooleanRef,
    val editor: CutoutBackgroundFragment,
    val view: InteractiveView,
    val finalEditorShow: Ref.ObjectRef<FinalBitmapProvider>
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (isSaving.element && editor.baseLayer != null) {
            val rect = RectF(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat()
            )
            val w = rect.width()
            val h = rect.height()
            // Only bounds matching the interactive view's size count, e.g. bounds 0,0,1080,1920
            // give 1080 by 1920, which must equal its width and height.
            if (w == view.width.toFloat() && h == view.height.toFloat()) {
                // Clearing the flag first stops later layout passes from adding the item again.
                isSaving.element = false
                val displayBitmap: Bitmap = finalEditorShow.element.finalBitmap
                var baseBitmap = editor.baseLayer
                if (baseBitmap != null) {
                    // Fails if the editor view has not been initialised yet
                    editor.editorView
                    val item = FinalBitmapItem(baseBitmap, finalEditorShow.element.finalBitmap)
                    val callback = editor.itemCallback
                    item.attachCallback(callback)
                    item.callback = callback
                    editor.addItem(item)
                }
            }
        }
    }
}
