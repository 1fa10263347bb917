/*
 * Lets the user pick saturation and value for a hue that is set from outside, and sends each
 * resulting color to the editor screen that opened the color popup. Touches set the saturation and
 * value and call invalidate, and setHue and setInit also call invalidate. Each onDraw paints the
 * shaded square and the thumb, copies the current hue, saturation and value into a new
 * BackgroundTransform and the shared customColorItem, and then routes the ARGB color through the
 * popup's callback. Which screen receives it depends on the router's kind, and each branch updates
 * that screen's fields and, where one exists, its editor layer.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.host.EditorHost;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.BackgroundFragment;
import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import com.fenvaro.lib.photos.editor.view.ColorChangeListener;
import com.fenvaro.lib.photos.editor.view.ColorPickCallback;
import com.fenvaro.lib.photos.editor.view.CutoutFragment;
import com.fenvaro.lib.photos.editor.view.EditorColorPopup;
import com.fenvaro.lib.photos.editor.view.EditorFrameFragment;
import com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment;
import com.fenvaro.lib.photos.editor.view.PhotoEditorFreeBackgroundFragment;
import com.fenvaro.lib.photos.editor.view.TextEditorFragment;
import app.mirror.TextElement;
import app.editor.layer.BackgroundLayer;
import layer.ColorLayer;
import app.editor.layer.EditorLayer;
import app.editor.layer.FreeBackgroundLayer;
import app.editor.layer.TextLayer;
import app.editor.callbacks.EditorPanelController;
import listener.ColorEditListener;
import model.BackgroundTransform;
import model.TextColorSetting;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Saturation/value picker: a rounded square shaded for the current hue, with a thumb
 * marking the selected saturation (x) and value (y).
 * <p>
 * The square is painted with a white-to-black vertical gradient composited via
 * {@link ComposeShader} with {@link PorterDuff.Mode#MULTIPLY} against a
 * white-to-hue horizontal gradient. Touches move the thumb; every draw hands the
 * resulting color to the popup behind the registered {@link OnColorChangedListener}.
 * <p>
 * The hue of the pick area is controlled externally via {@link #setHue(float)}.
 */
public class EditorColorPickerView extends View {

    /**
     * The default hue of 360 degrees gives the same color as 0, which is red.
     */
    public float hue = 360.0f;
    /**
     * Saturation 0 with value 1 puts the thumb at the top-left corner of the square, where the
     * color is white.
     */
    public float saturation = 0.0f;
    public float value = 1.0f;

    /**
     * Replaced in the constructor by the editor_color_picker_radius dimension. It is used as the
     * radius of the thumb ring.
     */
    public float thumbRadius = 15.0f;
    public final Paint strokePaint;
    public final Paint fillPaint;
    /**
     * onDraw casts this to ColorChangeListener to reach its popup, so only that implementation
     * works here. If it is null, the thumb is still drawn but no color is sent.
     */
    public OnColorChangedListener listener;
    /**
     * The square inset by padding on every side. It is rebuilt on each draw, and touch handling
     * maps coordinates against it.
     */
    public RectF pickerBounds;
    public RectF hueBounds;
    public LinearGradient valueGradient;
    public LinearGradient hueGradient;
    /**
     * Replaced in the constructor by the editor_color_picker_view_radius dimension.
     */
    public float cornerRadius = 8.0f;
    public float padding = 0.0f;

    /**
     * One instance for the life of the view. The getter returns it directly, so callers holding it
     * see the values written by later draws.
     */
    public final BackgroundTransform customColorItem;

    public EditorColorPickerView(Context context) {
        this(context, null);
    }

    public EditorColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be created before the last lines of the constructor copy the default hue,
        // saturation and value into it.
        customColorItem = new BackgroundTransform();
        // Before Android P, hardware acceleration does not compose two gradients of the same type
        // in a ComposeShader, so the view draws in software on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // Used to turn stroke widths from dp into pixels. For example, at density 3 the 2 dp ring
        // stroke is 6 px wide.
        float displayDensity = getContext().getResources().getDisplayMetrics().density;
        thumbRadius = getResources().getDimensionPixelSize(R.dimen.editor_color_picker_radius);
        padding = getResources().getDimensionPixelSize(R.dimen.editor_color_picker_padding);

        // The translucent shadow color for the thumb outline.
        int color = getResources().getColor(R.color.editor_black_twenty);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f * displayDensity);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // -1 is opaque white, the color of the thumb ring and dot.
        strokePaint.setColor(-1);
        // Draws the shadow 2 px right and 2 px down, so the white thumb stays visible over light
        // areas of the square.
        strokePaint.setShadowLayer(2.0f, 2.0f, 2.0f, color);

        // Left without a shader here. onDraw sets a new composed shader on it before each fill.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(displayDensity * 2.0f);
        paint3.setAntiAlias(true);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.editor_color_picker_view_radius);
        new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
        // Seeds the shared item with the defaults, so the getter returns white before the first
        // draw.
        customColorItem.hue = hue;
        customColorItem.saturation = saturation;
        customColorItem.value = value;
    }

    /**
     * Returns the {@link BackgroundTransform} that tracks the currently selected hue,
     * saturation, and value.
     */
    public BackgroundTransform getCustomColorItem() {
        return customColorItem;
    }

    /**
     * Returns the current hue angle in degrees.
     */
    public float getHue() {
        return hue;
    }

    /**
     * Renders the color picker:
     * <ol>
     *   <li>A rounded rect filled with a multiply-composited
     *       white&rarr;hue horizontal gradient and a white&rarr;black vertical gradient.</li>
     *   <li>A ring and a dot at the current saturation/value position to indicate the
     *       selected color.</li>
     *   <li>If a listener is set, the color computed from the current hue/saturation/value
     *       is stored in the custom color item and passed on to the popup's callback.</li>
     * </ol>
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw, so the square follows the view's current size and padding.
        pickerBounds = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        this.hueBounds = new RectF();
        this.hueBounds.left = 0.0f;
        this.hueBounds.right = getWidth() - padding;
        this.hueBounds.top = 0.0f;
        this.hueBounds.bottom = getHeight() - padding;
        RectF rect = this.pickerBounds;
        // Rebuilt on each draw so its endpoints follow the current bounds. White (-1) is at the
        // top and opaque black (-16777216) at the bottom.
        this.valueGradient = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, -1, -16777216, Shader.TileMode.CLAMP);
        // The pure hue at full saturation and value. For example, hue 120 gives opaque green
        // 0xFF00FF00.
        int HSVToColor2 = Color.HSVToColor(new float[]{this.hue, 1.0f, 1.0f});
        // Runs left to right from white to the pure hue, which gives the saturation axis.
        this.hueGradient = new LinearGradient(rect.left, rect.top, rect.right, rect.top, -1, HSVToColor2, Shader.TileMode.CLAMP);
        // MULTIPLY multiplies the two gradients channel by channel. A pixel at saturation s and
        // value v gets v × (1 − s + s × hueChannel), the same as HSVToColor gives, so the color
        // under the thumb matches the color that is sent.
        this.fillPaint.setShader(new ComposeShader(this.valueGradient, this.hueGradient, PorterDuff.Mode.MULTIPLY));
        float f2 = this.cornerRadius;
        // The same corner radius is used for x and y, so the corners are circular.
        canvas.drawRoundRect(rect, f2, f2, this.fillPaint);
        float f4 = this.saturation;
        float f5 = this.value;
        if (this.pickerBounds == null) {
            this.pickerBounds = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        }
        RectF rectF = this.pickerBounds;
        float height = rectF.height();
        float width = rectF.width();
        Point point = new Point();
        // Saturation maps linearly across the width. For example, with width 300, left 10 and
        // saturation 0.5, x = 160. The result is truncated to an int.
        point.x = (int) ((f4 * width) + rectF.left);
        // Value is inverted so that 1 is at the top. For example, with height 300, top 10 and
        // value 0.25, y = 0.75 × 300 + 10 = 235.
        point.y = (int) (((1.0f - f5) * height) + rectF.top);
        // The outer ring, drawn with the stroke paint so it takes the shadow.
        canvas.drawCircle((float) point.x, (float) point.y, this.thumbRadius, this.strokePaint);
        // A small dot with a 2 px radius marks the exact center.
        canvas.drawCircle((float) point.x, (float) point.y, 2.0f, this.strokePaint);
        // The color is sent on every draw, not only after a touch. Any invalidate, including
        // setHue, setInit or a redraw by the system, applies the current color to the target
        // again.
        if (this.listener != null) {
            // A fresh instance is handed to the target below, so values saved by earlier targets
            // are not changed by later picks.
            BackgroundTransform decodeColor = new BackgroundTransform();
            decodeColor.hue = this.hue;
            decodeColor.saturation = this.saturation;
            decodeColor.value = this.value;
            // Keeps the shared item in step with what the target receives.
            this.customColorItem.hue = this.hue;
            this.customColorItem.saturation = this.saturation;
            this.customColorItem.value = this.value;
            // Alpha 255 makes the color opaque. For example, hue 0, saturation 1 and value 1 give
            // 0xFFFF0000.
            int color = Color.HSVToColor(255, new float[]{this.hue, this.saturation, this.value});
            // Reaches the popup through the listener; this cast is why only a ColorChangeListener
            // can be registered.
            EditorColorPopup popup = ((ColorChangeListener) listener).popup;
            ColorPickCallback callback = popup.colorPickCallback;
            // With no callback, only customColorItem is updated and no screen receives the color.
            if (callback != null) {
                // The callback routes the color to the screen that opened the popup.
                CallbackRouter router = (CallbackRouter) callback;
                // router.kind selects the receiving screen. Any value other than 0 to 4 is treated
                // as a PhotoEditorFreeBackgroundFragment.
                switch (router.kind) {
                    // Background screen. Nothing is applied while the fragment has no editor host.
                    case 0: {
                        BackgroundFragment fragment = (BackgroundFragment) router.getHost();
                        EditorHost editorHost = fragment.editorHost;
                        if (editorHost != null) {
                            fragment.setColorAdjustment(decodeColor);
                            // -1 means no preset position, which matches the custom-color flag set
                            // at the end of this branch.
                            fragment.setColorPosition(-1);
                            fragment.selectedColor = color;
                            fragment.isCustomImage = false;
                            // Only a PhotoEditorActivity works as the host here, because of this
                            // cast.
                            PhotoEditorActivity activity = (PhotoEditorActivity) editorHost;
                            BackgroundLayer backgroundLayer = activity.backgroundLayer;
                            if (backgroundLayer != null) {
                                // Switches the layer to solid-color mode by turning off blur and
                                // image, so the picked color is what gets shown.
                                backgroundLayer.useColor = true;
                                backgroundLayer.colorChanged = true;
                                backgroundLayer.useBlur = false;
                                backgroundLayer.useImage = false;
                                backgroundLayer.color = color;
                                // Runs after the mode and color are set, so the refresh draws the
                                // new color. The position and custom item are stored on the layer
                                // afterwards.
                                backgroundLayer.refresh();
                                BackgroundLayer currentLayer = activity.backgroundLayer;
                                currentLayer.colorPosition = -1;
                                currentLayer.customColorItem = decodeColor;
                            } else {
                                // With no background layer, one is created, and the picked color
                                // is not written to any layer in this call.
                                activity.createBackgroundLayer();
                            }
                            fragment.clearColorSelection();
                            fragment.colorAdapter.setSelected(fragment.getColorPosition());
                            fragment.isCustomColor = true;
                            // Marks the custom color as the active choice and shows its indicator.
                            fragment.setCustomColorVisible(true);
                        }
                        break;
                    }
                    // Frame screen. The new color is applied through the frame controller at once,
                    // using the current frame size.
                    case 1: {
                        EditorFrameFragment fragment = (EditorFrameFragment) router.getHost();
                        if (fragment.editorHost != null) {
                            fragment.customColorItem = decodeColor;
                            fragment.frameColor = color;
                            fragment.colorAdapter.setSelected(-1);
                            // Frame type 0 uses the fragment's default radius, and other types use
                            // the radius the user chose.
                            if (fragment.frameType == 0) {
                                fragment.frameController.applyFrame(fragment.frameColor, fragment.frameSize, fragment.defaultRadius);
                            } else {
                                fragment.frameController.applyFrame(fragment.frameColor, fragment.frameSize, fragment.frameRadius);
                            }
                        }
                        break;
                    }
                    // Cutout screen. colorTarget 0, 1, 2 and 3 select the primary, secondary,
                    // tertiary and quaternary slot. Each slot is updated only when a color
                    // listener is present.
                    case 2: {
                        CutoutFragment fragment = (CutoutFragment) router.getHost();
                        int colorTarget = fragment.colorTarget;
                        if (colorTarget == 0) {
                            ColorEditListener colorListener = fragment.colorListener;
                            if (colorListener != null) {
                                // Sets the custom flag and clears the preset flag, so only one of
                                // the two is active for this slot.
                                fragment.primaryCustomSelected = true;
                                fragment.primaryPresetSelected = false;
                                fragment.primaryCustomItem = decodeColor;
                                fragment.primaryColor = color;
                                colorListener.setPrimaryColor(color);
                            }
                        } else if (colorTarget == 1) {
                            ColorEditListener colorListener = fragment.colorListener;
                            if (colorListener != null) {
                                fragment.secondaryCustomSelected = true;
                                fragment.secondaryPresetSelected = false;
                                fragment.secondaryCustomItem = decodeColor;
                                fragment.secondaryColor = color;
                                colorListener.setSecondaryColor(color);
                            }
                        } else if (colorTarget == 3) {
                            ColorEditListener colorListener = fragment.colorListener;
                            if (colorListener != null) {
                                fragment.quaternaryCustomSelected = true;
                                fragment.quaternaryPresetSelected = false;
                                fragment.quaternaryCustomItem = decodeColor;
                                fragment.quaternaryColor = color;
                                colorListener.setQuaternaryColor(color);
                            }
                        } else if (colorTarget == 2) {
                            ColorEditListener colorListener = fragment.colorListener;
                            if (colorListener != null) {
                                fragment.tertiaryCustomSelected = true;
                                fragment.tertiaryPresetSelected = false;
                                fragment.tertiaryCustomItem = decodeColor;
                                fragment.tertiaryColor = color;
                                colorListener.setTertiaryColor(color);
                            }
                        }
                        // Runs for every colorTarget, including values that match no slot, so the
                        // preset list always loses its highlight.
                        fragment.colorAdapter.setSelected(-1);
                        break;
                    }
                    // Text screen. colorTarget 0 recolors the color layer, and colorTarget 1
                    // recolors the selected text element.
                    case 3: {
                        TextEditorFragment fragment = (TextEditorFragment) router.getHost();
                        int colorTarget = fragment.colorTarget;
                        if (colorTarget == 0) {
                            fragment.customColorItem = decodeColor;
                            fragment.colorAdapter.setSelected(-1);
                            ColorLayer colorLayer = fragment.colorLayer;
                            if (colorLayer != null) {
                                // Sets the color layer to solid color with gradient off before the
                                // refresh.
                                colorLayer.fillMode = 2;
                                colorLayer.useGradient = false;
                                colorLayer.color = color;
                                colorLayer.refresh();
                            }
                            // Leaves the switch, skipping the text-element branch below.
                            break;
                        }
                        if (colorTarget == 1) {
                            // %08X prints the int as 8 uppercase hex digits with alpha first. For
                            // example, 0xFFFF0000 becomes "#FFFF0000".
                            String colorString = String.format("#%08X", color);
                            TextLayer textLayer = fragment.textLayer;
                            TextElement element = textLayer.getSelectedText();
                            // Without a selected text element, nothing is changed.
                            if (element != null && !TextUtils.isEmpty(colorString)) {
                                // An element of type 8 is always recolored. Any other type is
                                // recolored only while the text layer's edit mode is 1.
                                if (element.type != 8) {
                                    EditorLayer editorLayer = fragment.textLayer;
                                    if (editorLayer.getEditMode() != 1) {
                                        break;
                                    }
                                }
                                // Creates the color setting on first use, so an element that never
                                // had a color can still take one.
                                if (element.textColorSetting == null) {
                                    element.textColorSetting = new TextColorSetting();
                                }
                                TextColorSetting setting = element.textColorSetting;
                                setting.isGradient = false;
                                setting.colorValue = colorString;
                                // Position -1 together with isCustomColor records that this color
                                // did not come from a preset.
                                setting.colorPosition = -1;
                                setting.isCustomColor = true;
                                element.textColorSetting.isGradient = false;
                                element.gradientEnabled = false;
                                // Applies the setting to the element after gradient use has been
                                // turned off on both the setting and the element.
                                element.applyTextColor(setting);
                            }
                        }
                        break;
                    }
                    // Free-background screen. It mirrors the default branch but reaches its state
                    // through getters and setters.
                    case 4: {
                        FreeBackgroundFragment fragment = (FreeBackgroundFragment) router.getHost();
                        if (fragment.getHost() != null) {
                            fragment.setCustomColorData(decodeColor);
                            fragment.setColorPosition(-1);
                            fragment.selectedColor = color;
                            EditorPanelController activityCallback = fragment.getListener();
                            if (activityCallback != null) {
                                PhotoEditorActivity activity = activityCallback.activity;
                                // The layer is updated only when the activity has a
                                // free-background layer; the fragment's own state is updated
                                // either way.
                                if (activity.freeBackgroundLayer != null) {
                                    activity.freeBackgroundLayer.setShowColor(true);
                                    FreeBackgroundLayer layer = activity.freeBackgroundLayer;
                                    layer.customImage = false;
                                    layer.color = color;
                                    // Refreshes after image mode is turned off and the color is
                                    // set; the custom-color markers are stored on the layer
                                    // afterwards.
                                    layer.refresh();
                                    layer = activity.freeBackgroundLayer;
                                    layer.isCustomColor = true;
                                    layer.colorPosition = -1;
                                    layer.customColorItem = decodeColor;
                                }
                            }
                            // Selects the adapter item at the stored position, which this branch
                            // has just set to -1.
                            fragment.colorAdapter.setSelected(fragment.getColorPosition());
                            fragment.setCustomColor(true);
                            fragment.updateCustomColorVisibility(true);
                        }
                        break;
                    }
                    // Every kind other than 0 to 4 ends up here; this branch writes the fragment's
                    // fields directly.
                    default: {
                        PhotoEditorFreeBackgroundFragment fragment = (PhotoEditorFreeBackgroundFragment) router.getHost();
                        if (fragment.host != null) {
                            fragment.backgroundTransform = decodeColor;
                            fragment.colorPosition = -1;
                            fragment.selectedColor = color;
                            EditorPanelController activityCallback = fragment.panelController;
                            if (activityCallback != null) {
                                PhotoEditorActivity activity = activityCallback.activity;
                                if (activity.freeBackgroundLayer != null) {
                                    activity.freeBackgroundLayer.setShowColor(true);
                                    FreeBackgroundLayer layer = activity.freeBackgroundLayer;
                                    layer.customImage = false;
                                    layer.color = color;
                                    layer.refresh();
                                    layer = activity.freeBackgroundLayer;
                                    layer.isCustomColor = true;
                                    layer.colorPosition = -1;
                                    layer.customColorItem = decodeColor;
                                }
                            }
                            fragment.colorAdapter.setSelected(fragment.colorPosition);
                            fragment.customColor = true;
                            fragment.setCustomColorVisible(true);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Maps touch coordinates to saturation (x) and value (y) within the picker bounds.
     * Touches outside the picker area are clamped to the edges.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float[] fArr = new float[2];
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // A touch that comes before the first draw builds the bounds from the current size.
        if (pickerBounds == null) {
            pickerBounds = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        }
        if (pickerBounds != null) {
            float width = this.pickerBounds.width();
            float height = this.pickerBounds.height();
            // Clamps x into the square. For example, with left 10 and width 300, x = 5 gives 0, x
            // = 400 gives 300, and x = 160 gives 150.
            if (x < this.pickerBounds.left) {
                x = 0.0f;
            } else if (x > this.pickerBounds.right) {
                x = width;
            } else {
                x -= this.pickerBounds.left;
            }
            // Clamps y the same way, measured from the top of the square.
            if (y < this.pickerBounds.top) {
                y = 0.0f;
            } else if (y > this.pickerBounds.bottom) {
                y = height;
            } else {
                y -= this.pickerBounds.top;
            }
            // Saturation is the x fraction. Value is one minus the y fraction, so the top is 1.
            // For example, y = 85 with top 10 and height 300 gives 75, so value is 0.75.
            fArr[0] = (1.0f / width) * x;
            fArr[1] = 1.0f - ((1.0f / height) * y);
        }
        // Down, move and up events all update the pick, so dragging moves the thumb continuously.
        this.saturation = fArr[0];
        this.value = fArr[1];
        // The redraw this schedules is what sends the new color to the target.
        invalidate();
        // Returning true keeps the move and up events of the same gesture coming to this view.
        return true;
    }

    /**
     * Sets the hue angle for the pick area and triggers a redraw.
     */
    public void setHue(float hue) {
        // Only the hue changes. The saturation and value stay, so the thumb keeps its place while
        // the square is reshaded.
        this.hue = hue;
        invalidate();
    }

    /**
     * Restores the picker state from a previously saved {@link BackgroundTransform}.
     */
    public void setInit(BackgroundTransform color) {
        // A null argument is ignored, and the current pick stays as it is.
        if (color != null) {
            this.hue = color.hue;
            this.saturation = color.saturation;
            this.value = color.value;
            invalidate();
        }
    }

    /**
     * Registers the listener whose popup receives the picked color.
     */
    public void setOnEditorColorChangedListener(OnColorChangedListener listener) {
        // Passing null stops the color from being sent, but drawing and touch handling go on.
        this.listener = listener;
    }
}
