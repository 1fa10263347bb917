/*
 * Fits the photo into a frame inside the view, either at the photo's own shape or at a fixed
 * width-to-height ratio. It passes every frame change to the AppHost, which draws the layers
 * clipped to that frame and gets touches first. In colour-pick mode, touches skip the host; a tap
 * samples the photo and previews temperature and tint filters through the PhotoEditorActivity's
 * edit session.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.editor.callbacks.AppHost;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import effect.EffectId;
import filter.FilterOptions;
import filter.FilterParams;
import history.EditRecord;
import history.EditRecordType;
import ratio.AspectRatio;

/**
 * Shows the photo being edited, fitted into the view, with its layers on top. Touches go to the
 * layers; in colour-pick mode (touch mode 4) a tap picks the white point instead.
 */
public class EditorView extends View {
    public static final int TOUCH_COLOR_PICK = 4;

    public AppHost host;
    public Bitmap bitmap;
    public boolean isCutout;
    public boolean canScale = true;
    public boolean wbMode;
    /** Set while a finger is down on the mosaic screen's compare button. */
    public boolean pressed;
    public int touchMode;
    public EditRecordType touchType = EditRecordType.NONE;
    /** Width over height of the frame for layout editors; 0 follows the photo. */
    public float ratio;
    public AspectRatio aspectRatio;
    public int ratioPosition;
    public Object data;
    public final RectF frame = new RectF();
    public final RectF viewRect = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public EditorView(Context context) {
        super(context);
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHost(AppHost host) {
        this.host = host;
        // The host gets a link back to this view, and then receives the current frame straight
        // away.
        host.view = this;
        updateFrame();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateFrame();
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        return bitmap;
    }

    public int getEditorHeight() {
        return (int) frame.height();
    }

    public void refresh() {
        invalidate();
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setWBalanceMode(boolean on) {
        wbMode = on;
    }

    /**
     * Mode 4 picks colours for the given record type; leaving it with commit set keeps the picked
     * correction as a record, without commit drops it.
     */
    public void setTouchMode(int mode, EditRecordType type, boolean commit) {
        // Computed before touchMode changes, because the check needs the old mode.
        boolean leaving = touchMode == TOUCH_COLOR_PICK && mode != TOUCH_COLOR_PICK;
        touchMode = mode;
        touchType = type;
        if (leaving && commit && getContext() instanceof PhotoEditorActivity) {
            PhotoEditorActivity activity = (PhotoEditorActivity) getContext();
            if (activity.editSession != null) {
                // The record is committed under the type passed in this call. A null record leaves
                // history and images unchanged.
                EditRecord record = activity.editSession.commitPending(type);
                if (record != null) {
                    activity.editHistory.addRecord(record);
                    activity.showImages(activity.editSession.getItems(), true);
                }
            }
        }
    }

    public void selectRatio(int position, AspectRatio aspectRatio) {
        setAspectRatio(position, aspectRatio);
    }

    public void setAspectRatio(int position, AspectRatio aspectRatio) {
        this.ratioPosition = position;
        this.aspectRatio = aspectRatio;
        // A null ratio gives 0, so the frame follows the photo.
        setRadio(aspectRatio == null ? 0f : aspectRatio.value());
    }

    public void setRadio(float ratio) {
        // NaN or infinity would give a broken frame, so both fall back to following the photo.
        this.ratio = Float.isNaN(ratio) || Float.isInfinite(ratio) ? 0f : ratio;
        updateFrame();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    /** Fits the photo (or the fixed ratio) into the view and tells the layers where it is. */
    public void updateFrame() {
        int width = getWidth();
        int height = getHeight();
        // Before layout, the frame keeps its old value.
        if (width <= 0 || height <= 0) {
            return;
        }
        viewRect.set(0, 0, width, height);
        // With neither a fixed ratio nor a photo, the frame fills the whole view.
        float contentRatio = ratio > 0 ? ratio : bitmap != null ? (float) bitmap.getWidth() / bitmap.getHeight() : 0f;
        RectF old = new RectF(frame);
        if (contentRatio <= 0) {
            frame.set(viewRect);
        } else if (contentRatio > (float) width / height) {
            float h = width / contentRatio;
            frame.set(0, (height - h) / 2f, width, (height + h) / 2f);
        } else {
            float w = height * contentRatio;
            frame.set((width - w) / 2f, 0, (width + w) / 2f, height);
        }
        if (host != null) {
            // The host gets both the old and the new frame, so it can move its layers from one to
            // the other.
            host.transform(old, frame, viewRect, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            // The photo is stretched into the frame, so a fixed ratio that differs from the
            // photo's changes its shape.
            canvas.drawBitmap(bitmap, null, frame, paint);
        }
        if (host != null) {
            canvas.save();
            // The clip keeps layers from being drawn outside the photo frame.
            canvas.clipRect(frame);
            host.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed in pick mode, but only the lift samples a colour.
        if (touchMode == TOUCH_COLOR_PICK) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                pickWhitePoint(event.getX(), event.getY());
            }
            return true;
        }
        if (host != null && host.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes the colour under a point as what should be neutral grey and previews the temperature
     * and tint that make it so.
     */
    public void pickWhitePoint(float x, float y) {
        if (bitmap == null || !frame.contains(x, y) || !(getContext() instanceof PhotoEditorActivity)) {
            return;
        }
        PhotoEditorActivity activity = (PhotoEditorActivity) getContext();
        if (activity.editSession == null) {
            return;
        }
        // Maps the view point into photo pixels. For example, frame left 0 and width 1080 over a
        // 4000 px wide photo turns x 540 into 2000. The clamp below keeps edge rounding inside the
        // bitmap.
        int px = (int) ((x - frame.left) / frame.width() * bitmap.getWidth());
        int py = (int) ((y - frame.top) / frame.height() * bitmap.getHeight());
        int color = bitmap.getPixel(Math.min(bitmap.getWidth() - 1, Math.max(0, px)), Math.min(bitmap.getHeight() - 1, Math.max(0, py)));
        ArrayList<FilterParams> filters = whiteBalanceFor(color);
        activity.updatePreview(activity.editSession.applyFilters(filters, new FilterOptions(false, true, false)));
    }

    /** Temperature and tint that turn the given colour grey. */
    public static ArrayList<FilterParams> whiteBalanceFor(int color) {
        float r = Color.red(color);
        float g = Color.green(color);
        float b = Color.blue(color);
        FilterParams temperature = new FilterParams();
        temperature.setFilterId(EffectId.TEMPERATURE);
        temperature.minValue = -1f;
        temperature.maxValue = 1f;
        // The blue−red gap is divided by 80 and clamped to −1..1. For example, r 200 and b 120
        // give −80/80 = −1.
        temperature.intensity = Math.max(-1f, Math.min(1f, (b - r) / 80f));
        FilterParams tint = new FilterParams();
        tint.setFilterId(EffectId.TINT);
        tint.minValue = -1f;
        tint.maxValue = 1f;
        // Green is compared with the mean of red and blue. For example, g 180 with r 200 and b 120
        // gives (180−160)/60 ≈ 0.33.
        tint.intensity = Math.max(-1f, Math.min(1f, (g - (r + b) / 2f) / 60f));
        ArrayList<FilterParams> filters = new ArrayList<>();
        filters.add(temperature);
        filters.add(tint);
        return filters;
    }
}
