/*
 * Text view that can outline itself. Unlike the image variant, its border colour can be changed,
 * and the border is painted before the text. setShowBorder and setBorderColor both invalidate, so
 * changes show on the next draw.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import sweet.selfie.beauty.camera.ar.R;

public class BorderTextView extends AppCompatTextView {
    public boolean showBorder;
    public int borderColor;
    public final Paint borderPaint;

    public BorderTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.showBorder = false;
        this.borderColor = this.getResources().getColor(R.color.editor_colorPrimary);
        int borderWidth = this.getResources().getDimensionPixelSize(R.dimen.editor_bg_border_size);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth((float) borderWidth);
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public final void onDraw(Canvas canvas) {
        // Drawn before super.onDraw, so the text paints over the outline.
        if (this.showBorder) {
            Rect bounds = canvas.getClipBounds();
            // Pulled in by one pixel because Rect right and bottom are exclusive, which keeps
            // those edges of the outline inside the clip.
            --bounds.bottom;
            --bounds.right;
            canvas.drawRect(bounds, this.borderPaint);
        }

        super.onDraw(canvas);
    }

    public void setBorderColor(int borderColor) {
        // Both the field and the paint are updated, because getBorderColor reads the field while
        // onDraw uses the paint.
        this.borderColor = borderColor;
        this.borderPaint.setColor(borderColor);
        this.invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        this.invalidate();
    }
}
