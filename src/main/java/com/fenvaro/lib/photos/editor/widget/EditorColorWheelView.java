package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.lib.photos.editor.view.ColorChangeListener;
import util.MathUtils;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Custom view that renders a horizontal hue gradient bar with a draggable thumb.
 *
 * <p>The user presses and drags along the bar to sweep through the 360 degree hue range.
 * The computed hue is passed to the {@link EditorColorPickerView} of the popup behind the
 * registered {@link OnHueChangedListener}.</p>
 *
 * <p>Internal layout:</p>
 * <ul>
 *   <li>{@link #gradientPaint} paints the horizontal hue gradient from hue 360 on the left
 *       to hue 0 on the right, spanning the width minus padding.</li>
 *   <li>{@link #thumbDrawable} is drawn as the thumb at the current hue position.</li>
 * </ul>
 */
public class EditorColorWheelView extends View {

    public final int baseColor = -9539986;
    public RectF bounds;
    public float density = 1.0f;
    public float hue = 360.0f;
    public OnHueChangedListener listener;
    public LinearGradient hueGradient;
    public final Drawable thumbDrawable;
    public int thumbHalfHeight = 0;
    public int thumbHalfWidth = 0;
    public int wheelHeight = 12;
    public final Paint gradientPaint;
    public final Paint paint;
    public final int padding;

    public EditorColorWheelView(Context context) {
        this(context, null);
    }

    public EditorColorWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorColorWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.density = getContext().getResources().getDisplayMetrics().density;

        new Paint(Paint.ANTI_ALIAS_FLAG).setStyle(Paint.Style.FILL);

        paint = new Paint();

        gradientPaint = new Paint();

        Paint handlePaint = new Paint();
        handlePaint.setColor(-1);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setStrokeWidth(this.density * 2.0f);
        handlePaint.setAntiAlias(true);

        thumbDrawable = getResources().getDrawable(R.mipmap.ic_color_button_gradient);
        // Integer halving: an intrinsic width of 41 gives 20, and a drawable without an intrinsic
        // size (-1) gives 0.
        this.thumbHalfWidth = thumbDrawable.getIntrinsicWidth() / 2;
        padding = getResources().getDimensionPixelSize(R.dimen.editor_color_wheel_padding);
        wheelHeight = getResources().getDimensionPixelSize(R.dimen.editor_color_wheel_height);
        thumbHalfHeight = thumbDrawable.getIntrinsicHeight() / 2;
    }

    /**
     * Renders the horizontal hue-gradient bar and the thumb indicator.
     *
     * <p>The gradient spans the width minus padding; its {@link LinearGradient} shader
     * with 361 hue stops is built once per size, cached in {@link #hueGradient} and reused
     * across draws.</p>
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is wheelHeight tall and centred vertically, and its right edge stops
        // thumbHalfWidth/2 plus padding short of the view. A 400×60 view with padding 20,
        // thumbHalfWidth 20 and wheelHeight 12 gives (20, 24, 370, 36).
        RectF rectF = new RectF(
                (float) padding,
                (float) ((getHeight() / 2) - (wheelHeight / 2)),
                (float) ((getWidth() - (thumbHalfWidth / 2)) - padding),
                (float) ((getHeight() / 2) + (wheelHeight / 2)));
        this.bounds = rectF;
        this.paint.setColor(baseColor);
        // Built on the first draw after each size change, so its endpoints follow the current
        // bounds.
        if (this.hueGradient == null) {
            // There are 361 evenly spaced stops (positions are null): colors[0] is hue 360 at the
            // left and colors[360] is hue 0 at the right.
            int[] colors = new int[361];
            int i = 0;
            for (int h = 360; h >= 0; h--) {
                colors[i] = Color.HSVToColor(new float[]{(float) h, 1.0f, 1.0f});
                i++;
            }
            this.hueGradient = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom, colors, null, Shader.TileMode.CLAMP);
            this.gradientPaint.setShader(this.hueGradient);
        }
        float wheelHeight = (float) this.wheelHeight;
        canvas.drawRoundRect(rectF, wheelHeight, wheelHeight, this.gradientPaint);
        float strokeWidth = (4.0f * this.density) / 2.0f;
        float f5 = this.hue;
        RectF bounds = this.bounds;
        float width = bounds.width();
        Point point = new Point();
        // Hue 360, the initial value, pins the thumb centre thumbHalfWidth from the view's left
        // edge, so the thumb's left edge sits at x = 0 rather than at the bar's left edge.
        if (f5 == 360.0f) {
            point.x = thumbHalfWidth;
        } else {
            point.x = (int) (MathUtils.scale(f5, width, 360.0f, width) + bounds.left);
        }
        point.y = 0;
        RectF rectF2 = new RectF();
        rectF2.top = rectF.top;
        rectF2.bottom = rectF.bottom;
        rectF2.left = ((float) point.x) - strokeWidth;
        rectF2.right = ((float) point.x) + strokeWidth;
        Drawable drawable = this.thumbDrawable;
        if (drawable != null) {
            // The thumb is centred on point.x horizontally and on the view's vertical centre.
            int i2 = point.x - (this.thumbHalfWidth);
            int height = (getHeight() / 2) + point.y;
            int i3 = this.thumbHalfHeight;
            drawable.setBounds(i2, height - i3, point.x + this.thumbHalfWidth, (getHeight() / 2) + point.y + i3);
            drawable.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.hueGradient = null;
    }

    /**
     * Converts a horizontal touch x position into a hue angle.
     *
     * <p>The touch coordinate is clamped to the bar bounds (inset by the thumb half width
     * and padding), then mapped to a hue via {@link MathUtils#scale}. The hue is passed to the
     * picker view of the listener's popup and this view is invalidated so the thumb
     * re-renders at the new position.</p>
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        // bounds is assigned only in onDraw, so touch handling relies on the view having been
        // drawn at least once.
        RectF rectF = this.bounds;
        float width = rectF.width();
        float f2 = (float) this.thumbHalfWidth;
        float left = rectF.left;
        // Clamping keeps x − left within [thumbHalfWidth − padding, width − thumbHalfWidth +
        // padding]. Each clamp value equals the offset at its threshold, so the mapping has no
        // jump at the edges.
        if (x < (left + f2) - ((float) padding)) {
            x = ((float) this.thumbHalfWidth) - ((float) padding);
        } else if (x > (rectF.right - ((float) this.thumbHalfWidth)) + ((float) padding)) {
            x = (width - ((float) this.thumbHalfWidth)) + ((float) padding);
        } else {
            x -= left;
        }
        float a2 = MathUtils.scale(x, 360.0f, width, 360.0f);
        this.hue = a2;
        OnHueChangedListener onHueChangedListener = this.listener;
        // The listener must be a ColorChangeListener. Setting the picker's hue redraws the picker,
        // which then reports the new color.
        if (onHueChangedListener != null) {
            ((ColorChangeListener) onHueChangedListener).popup.pickerView.setHue(a2);
        }
        invalidate();
        // Returning true for every action keeps the drag events coming.
        return true;
    }

    /**
     * Sets the current hue angle and triggers a redraw.
     */
    public void setHue(float hue) {
        // This only moves this view's thumb; unlike a touch, it does not forward the hue to the
        // picker.
        this.hue = hue;
        invalidate();
    }

    /**
     * Registers the listener whose popup receives hue changes made through this view's
     * touch interaction.
     */
    public void setOnEditorColorChangedListener(OnHueChangedListener listener) {
        this.listener = listener;
    }
}
