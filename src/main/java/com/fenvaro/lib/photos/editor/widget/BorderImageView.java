/*
 * Image button that can outline itself with a stroke in the theme colour, its width taken from the
 * border-size dimension. setShowBorder switches the outline and invalidates, and onDraw paints the
 * outline after the image so it sits on top.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import sweet.selfie.beauty.camera.ar.R;

public class BorderImageView extends AppCompatImageButton {
    public boolean showBorder;
    public final Paint borderPaint;

    public BorderImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.showBorder = false;
        int borderColor = this.getResources().getColor(R.color.editor_theme_color);
        int borderWidth = this.getResources().getDimensionPixelSize(R.dimen.editor_bg_border_size);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth((float) borderWidth);
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showBorder) {
            Rect bounds = canvas.getClipBounds();
            // Rect right and bottom are exclusive; pulling them in by one pixel puts those edges
            // of the outline on the last visible column and row.
            --bounds.bottom;
            --bounds.right;
            canvas.drawRect(bounds, this.borderPaint);
        }

    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        this.invalidate();
    }
}
