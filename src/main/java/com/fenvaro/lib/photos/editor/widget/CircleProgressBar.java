/*
 * Circular progress ring: onDraw strokes a full circle in defaultColor, then draws an arc
 * clockwise from 12 o'clock in paintColor, sized by progress over maxProgress. setProgress redraws
 * on the UI thread, and setProgressNotInUiThread posts the redraw for other threads; the colour
 * and max setters do not redraw on their own.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.editor.callbacks.ResourceIds;

public class CircleProgressBar extends View {
    public final Paint paint;
    public int defaultColor;
    public int paintColor;
    public int progress = 0;

    public int maxProgress = 100;
    public final RectF arcRect;
    public float strokeWidth = 20.0F;

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setMax(int max) {
        this.maxProgress = max;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate(); // 刷新
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = this.getWidth(); // 获取宽高
        int y = this.getHeight();
        int r;
        // The ring uses the smaller side and sits in the top-left square of that size; a 200 x 150
        // view gives 150.
        if (center == y) {
            r = center;
        } else {
            r = Math.min(center, y);
        }

        Paint paint = this.paint;
        paint.setAntiAlias(true); // 设置画笔为抗锯齿
        paint.setColor(this.defaultColor);
        canvas.drawColor(Color.TRANSPARENT);
        float width = (float) r;
        paint.setStrokeWidth(this.strokeWidth); // 设置画笔粗细
        paint.setStyle(Paint.Style.STROKE);
        RectF rect = this.arcRect;
        // Inset by half the stroke so the centred stroke stays inside: a stroke of 20 and a side
        // of 150 give a rect from 10 to 140.
        rect.left = this.strokeWidth / 2.0F; // 用于定义的圆弧的形状和大小的界限
        rect.top = this.strokeWidth / 2.0F;
        rect.right = width - this.strokeWidth / 2.0F;
        rect.bottom = width - this.strokeWidth / 2.0F;
        canvas.drawArc(rect, -90.0F, 360.0F, false, paint); // 根据进度画圆弧
        paint.setColor(this.paintColor);
        // The sweep is progress / maxProgress * 360 in float, so 25 of 100 covers 90 degrees, from
        // 12 to 3 o'clock.
        canvas.drawArc(rect, -90.0F, (float) this.progress / (float) this.maxProgress * 360.0F, false, paint);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paintColor = Color.parseColor("#ffffff");
        this.defaultColor = Color.parseColor("#ffffff");
        if (attrs != null) {
            // Only stroke width (index 3, defaulting to 20 px) and paint colour (index 2) come
            // from XML; defaultColor stays white.
            TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.menuIds);
            this.strokeWidth = attributes.getDimension(3, 20.0F);
            this.paintColor = attributes.getColor(2, this.paintColor);
            attributes.recycle();
        }

        this.arcRect = new RectF();
        this.paint = new Paint();
    }
}
