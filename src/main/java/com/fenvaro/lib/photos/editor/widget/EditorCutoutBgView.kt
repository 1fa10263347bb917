/*
 * Fills the view with a bitmap repeated in both directions: first the editor_cutout_bg resource,
 * then any bitmap passed to setCutoutBackgroundBitmap. The tile is drawn after the view's normal
 * drawing, on top of the plain View background.
 */
package com.fenvaro.lib.photos.editor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import sweet.selfie.beauty.camera.ar.R

class EditorCutoutBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var background: BitmapDrawable? = null

    init {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.editor_cutout_bg)
        background = BitmapDrawable(context.resources, bitmap)
        background!!.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (background != null) {
            // Bounds are set on every draw, so the tiling follows size changes without a separate
            // resize hook.
            background!!.setBounds(
                0,
                0,
                width,
                height
            )
            background!!.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Replaces the tiled background with the given bitmap.
     * @param bitmap 新的基底
     */
    fun setCutoutBackgroundBitmap(bitmap: Bitmap?) {
        // Builds a new drawable instead of changing the old one, so the repeat mode has to be set
        // again.
        background = BitmapDrawable(context.resources, bitmap)
        background!!.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        invalidate()
    }

}
