/*
 * Fades the start and end edges of a RecyclerView by drawing its content into an offscreen layer
 * and then masking that layer with gradient rectangles. The draw override chooses vertical or
 * horizontal bands from whether the layout manager scrolls vertically. Each of the three setters
 * changes the band length or which ends fade, then calls invalidate so the next draw uses the new
 * value.
 */
package com.fenvaro.camera.makeup.cam.subfragments.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var edgeLength = 0f
    private var startFadeEnabled = true
    private var endFadeEnabled = true

    /**
     * DST_IN keeps the existing layer pixels scaled by the paint's alpha, so TRANSPARENT gradient
     * stops erase content and WHITE stops leave it unchanged; the shader is replaced before each
     * rectangle.
     */
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    fun setEdgeLength(length: Int) {
        edgeLength = length.toFloat()
        invalidate()
    }

    fun setStartFadeEnable(enable: Boolean) {
        startFadeEnabled = enable
        invalidate()
    }

    fun setEndFadeEnable(enable: Boolean) {
        endFadeEnabled = enable
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // The mask must act only on this view's pixels, so everything is drawn into a fresh layer
        // that restoreToCount composites back; both return paths restore it.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)

        // A length of zero or less, including the initial value, means no fading: the content is
        // composited unmasked.
        if (edgeLength <= 0) {
            canvas.restoreToCount(saveCount)
            return
        }

        if (startFadeEnabled) {
            // A missing layout manager makes this comparison true, so that case is drawn as
            // vertical.
            if (layoutManager?.canScrollVertically() != false) {
                // vertical linear gradient
                edgePaint.shader = LinearGradient(
                    0f, 0f, 0f, edgeLength, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP
                )
            } else {
                // horizontal linear gradient
                edgePaint.shader = LinearGradient(
                    0f, 0f, edgeLength, 0f, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP
                )
            }
            if (layoutManager?.canScrollVertically() != false) {
                canvas.drawRect(0f, 0f, width.toFloat(), edgeLength, edgePaint)
            } else { // 如果是水平滚动 遮罩左边内容
                canvas.drawRect(0f, 0f, edgeLength, height.toFloat(), edgePaint)
            }
        }

        if (endFadeEnabled) {
            // The end band covers the last edgeLength pixels: with height 400 and edgeLength 40,
            // the gradient runs from opaque at y=360 to clear at y=400.
            if (layoutManager?.canScrollVertically() != false) {
                // vertical linear gradient
                edgePaint.shader = LinearGradient(
                    0f, height - edgeLength, 0f, height.toFloat(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP
                )
            } else {
                // horizontal linear gradient
                edgePaint.shader = LinearGradient(
                    width - edgeLength, 0f, width.toFloat(), 0f, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP
                )
            }
            if (layoutManager?.canScrollVertically() != false) {
                // 如果是垂直滚动 遮罩下边内容
                canvas.drawRect(
                    0f, height - edgeLength, width.toFloat(), height.toFloat(), edgePaint
                )
            } else { // 如果是水平滚动 遮罩右边内容
                canvas.drawRect(
                    width - edgeLength, 0f, width.toFloat(), height.toFloat(), edgePaint
                )
            }
        }
        canvas.restoreToCount(saveCount)
    }
}
