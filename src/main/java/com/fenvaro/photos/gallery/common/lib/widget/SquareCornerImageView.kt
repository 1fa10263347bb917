/*
 * An image view, based on ShapeableImageView, that is sized square from its width and can draw a
 * white "+N" label centered over the image. setText stores the label and requests a layout.
 * onLayout measures the text bounds and works out where to draw it, and onDraw paints the text
 * after the image so it sits on top.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class SquareCornerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 32f
        strokeWidth = 1f
    }
    private val textBounds = Rect()
    private var textX: Float = 0f
    private var textY: Float = 0f
    /**
     * Null means no label is drawn; set only through setText.
     */
    private var text: String? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        text?.let {
            canvas.drawText(it, textX, textY, textPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        text?.let {
            val length = it.length
            textPaint.getTextBounds(it, 0, length, textBounds)
            // Centers the text horizontally: a view 200 wide and text bounds 40 wide give textX =
            // 80.
            textX = (width - textBounds.width()) / 2f
            // textY is a baseline; adding the bounds height before halving shifts it down so the
            // glyphs sit roughly mid-height, for example height 200 and bounds 30 give 115.
            textY = (height + textBounds.height()) / 2f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square: the height follows the width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setText(number: Int) {
        // A count of 0 clears the label; 5 gives "+5". requestLayout makes onLayout recompute the
        // position for the new text.
        this.text = if (number == 0) null else "+$number"
        requestLayout()
    }
}
