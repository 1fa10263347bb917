/*
 * Draws an arrow image pinned to the bottom-left corner of the view. The init block reads a
 * drawable id from the PopupArrowView styleable at index 0 and rasterises that drawable once into
 * an ARGB_8888 bitmap at its intrinsic size. onDraw then draws that bitmap on every frame.
 */
package com.faceunity.fu_ui.widget.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import sweet.selfie.beauty.camera.ar.R

@SuppressLint("CustomViewStyleable", "Recycle")
class PopupArrowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val arrowBitmap: Bitmap?
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        Path()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PopupArrowView)
        typedArray.getString(1)
        val drawableId = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        val drawable: Drawable? = context.getDrawable(drawableId)
        // A null drawable leaves arrowBitmap null, and onDraw then draws nothing.
        arrowBitmap = drawable?.let {
            Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                // The bounds match the bitmap, so the drawable fills it exactly.
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }
        }
        arrowPaint.style = Paint.Style.FILL
        arrowPaint.strokeWidth = 10f
        arrowPaint.isAntiAlias = true
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = this.width
        val height = this.height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arrowBitmap?.let {
            val left = 0f
            // Lines the bitmap's bottom up with the view's bottom: a 30 px tall view and a 12 px
            // bitmap give a top of 18.
            val top = height.toFloat() - it.height
            canvas.drawBitmap(it, left, top, arrowPaint)
        }

    }

}
