/*
 * Draws a poster background image scaled to cover the layer's frame, then overlays the layout's
 * text elements on it, placing each text by mapping its coordinates through the same matrix as the
 * background. Each draw pass rebuilds hitAreas, a list of ElementBox rectangles for the texts.
 * onSingleTapUp searches that list to pick a tapped element and opens the host activity's text
 * editor for it, and updateSelectedText writes the edited content back into the matching element.
 * setLayout installs the text layout and starts a short animator when any text is editable.
 * applyBounds records the frame in baseRect, which draw copies once into originRect to scale text
 * size, and serialize writes the image source, sizes and texts as one JSON object.
 */
package app.editor.layer;

import android.text.InputType;
import android.view.View;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.LinearInterpolator;

import app.editor.callbacks.ActionAnimatorListener;
import app.editor.callbacks.AppHost;
import app.editor.callbacks.EditorHolder;
import app.gif.BitmapHolder;
import app.pipeline.PipelineFragmentBase;

import com.airbnb.lottie.u_2;
import com.bumptech.glide.d_2;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.PosterCoverFragment;
import com.google.android.gms.internal.ads.wk_2;

import app.gesture.GestureInfo;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.editor.process.InteractiveLayer;
import sweet.selfie.beauty.camera.ar.R;

import v5.CollageLayout;
import v5.ElementBox;
import v5.SceneElement;
import v5.TextElement;

public final class PosterBackgroundLayer extends ContentLayer implements InteractiveLayer {

    /**
     * Content set by setContent; its runtime type picks which of three drawing paths draw takes.
     */
    public Drawable drawable;
    public boolean customImage = false;
    /**
     * Source rectangle of the content; while it is null, draw paints the background but skips the
     * whole text overlay.
     */
    public RectF bounds;
    public final Context context;

    /**
     * Rebuilt on each draw of a BitmapDrawable and then reused to map text positions, so texts
     * follow the background's scale and offset; for other content draw leaves it as last set,
     * which starts as identity.
     */
    public final Matrix matrix;

    /**
     * Both source fields are only written by serialize, and each is omitted there when null.
     */
    public String imageUri;
    public String imagePath;

    /**
     * One paint shared by all texts; draw resets its typeface, colour, size and alignment for
     * every element.
     */
    public final TextPaint textPaint;
    /**
     * Used for both bitmap paths and for the fallback rectangle drawn when the content is neither
     * bitmap type.
     */
    public final Paint strokePaint;
    /**
     * Outlines highlighted editable text boxes with 20 px dashes and 20 px gaps.
     */
    public final Paint dashPaint;
    /**
     * Theme colour at alpha 0x28 (40 of 255), used for highlighted boxes and for the frame of
     * empty texts.
     */
    public final Paint fillPaint;
    /**
     * Cleared and refilled on each draw, so taps are tested against the boxes from the most recent
     * frame.
     */
    public final ArrayList hitAreas;
    /**
     * Must be set for a tap to open the text editor; while it is null, a tap still sets
     * selectedArea but shows no editing UI.
     */
    public EditorHolder editorHost;
    /**
     * Copy of the prev rectangle from the latest applyBounds call.
     */
    public final RectF baseRect;
    /**
     * Captured from baseRect on the first draw where its width is still 0, and not updated
     * afterwards.
     */
    public final RectF originRect;
    /**
     * Holds the tapped element's textLong, the character limit given to the editor.
     */
    public int maxLength = 0;
    /**
     * Pixels added above and below each text's hit box.
     */
    public final int padding;
    public float scale;
    public boolean highlightSelected, animating;
    public ValueAnimator animator;
    public CollageLayout layout;
    /**
     * Replaced on every tap; null when the last tap missed all text boxes.
     */
    public ElementBox selectedArea;
    /**
     * When true, empty texts get no filled frame.
     */
    public boolean hideEmptyFrame;
    /**
     * Source of the font files that draw loads from the "editor_font/" folder.
     */
    public final AssetManager assets;

    public PosterBackgroundLayer(Context context, AppHost posterEditor) {
        super(context, posterEditor);
        hideEmptyFrame = false;
        scale = 1.0f;
        baseRect = new RectF();
        originRect = new RectF();
        new RectF();
        hitAreas = new ArrayList();
        maxLength = 0;
        padding = 10;
        highlightSelected = false;
        animating = false;

        enabled = true;
        this.context = context;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2);
        matrix = new Matrix();
        Matrix matrix1 = new Matrix();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(15);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // One theme colour tints both the translucent fill and the dashed outline.
        int color = context.getResources().getColor(R.color.editor_theme_color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setAlpha(0x28);
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(
                new float[]{20, 20}, 10));
        dashPaint.setColor(color);
        assets = context.getAssets();
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public boolean acceptsTouch(GestureInfo gestureInfo) {
        return false;
    }

    @Override
    public PipelineFragmentBase getSelection() {
        return null;
    }

    /**
     * The cast throws ClassCastException for anything that is not a Drawable; null leaves bounds
     * as it was, so an older rectangle can still enable the text overlay.
     */
    @Override
    public void setContent(Object o) {
        drawable = (Drawable) o;
        if (drawable != null) {

            // BitmapDrawable uses its intrinsic size, BitmapHolder uses the layer size only when
            // it holds a bitmap, and anything else uses its current drawable bounds.
            if (drawable instanceof BitmapDrawable) {
                bounds = new RectF(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            } else if (drawable instanceof BitmapHolder) {
                Bitmap b2 = ((BitmapHolder) drawable).getBitmap();
                if (b2 != null) {
                    bounds = new RectF(0, 0, getWidth(),
                            getHeight());
                }

            } else {
                bounds = new RectF(drawable.copyBounds());
            }
        }
        invalidate();
    }

    @Override
    public void release() {

    }

    @Override
    public void draw(Canvas canvas) {
        // the layer draws from its own top left corner: the poster's frame in the editor view
        int frameSave = canvas.save();
        canvas.translate(layerRect.left, layerRect.top);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (matrix != null) {
                // Scale the bitmap to cover the layer and centre it
                float f1;
                float f2;
                f1 = bitmap.getWidth();
                f2 = bitmap.getHeight();
                float f3 = getWidth();
                float f4 = getHeight();
                float f7;
                float f8;
                // Compares aspect ratios: a relatively wider bitmap is scaled by height and offset
                // along x, otherwise it is scaled by width and offset along y; e.g. 1000x500 in a
                // 400x400 layer gives 400000 > 200000, scale 400/500 = 0.8, y offset 0.
                if (f1 * f4 > f3 * f2) {
                    f2 = f4 / f2;
                    f1 = wk_2.v(f1, f2, f3, 0.5f);
                    f8 = 0.0f;
                    f7 = f2;
                } else {
                    f7 = f3 / f1;
                    f2 = wk_2.v(f2, f7, f4, 0.5f);
                    f8 = f2;
                    f2 = f7;
                    f1 = 0.0f;
                }

                float f5 = f4 / 2.0f;
                f4 = f3 / 2.0f;
                f1 = f4 - f3 / 2.0f + f1;
                f3 = f5 - f5 + f8;
                // Offsets are rounded to whole pixels before they go into the matrix.
                float f6 = Math.round(f1);
                f8 = Math.round(f3);
                matrix.reset();
                matrix.setScale(f7, f2);
                matrix.postTranslate(f6, f8);
                RectF rectF = new RectF();
                if(bounds!=null){
                    matrix.mapRect(rectF, bounds);
                }

            }
            canvas.drawBitmap(bitmap, matrix, strokePaint);

        } else if (drawable instanceof BitmapHolder) {
            // The bitmap is stretched into bounds, which setContent made the layer size.
            Bitmap bitmap = ((BitmapHolder) drawable).getBitmap();
            if (bitmap != null)
                canvas.drawBitmap(bitmap, null, bounds, strokePaint);

        } else
            canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), strokePaint);

        if (this.bounds != null) {
            CollageLayout collageLayout = this.layout;
            if (collageLayout != null) {
                // A width of 0 means originRect was never captured; text size is then divided by
                // originRect.width / baseRect.width, e.g. 1080 / 540 = 2 halves the size.
                if (this.originRect.width() == 0.0f) {
                    this.originRect.set(this.baseRect);
                }

                ArrayList texts2 = collageLayout.texts;
                if (texts2 != null) {
                    Context context = this.context;
                    if (context != null) {
                        ArrayList list = this.hitAreas;
                        if (list != null) {
                            list.clear();

                            for (int i = 0; i < texts2.size(); ++i) {
                                TextElement textElement = (TextElement) texts2.get(i);
                                if (textElement != null) {
                                    // Converts the stored size with scaledDensity, rounding half
                                    // up: 20 at density 3 gives (int) 60.5 = 60, which the ratio
                                    // above can scale further.
                                    int size = (int) (textElement.size * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
                                    String content;
                                    // Text the user has changed, and content types 0 and 1, show
                                    // the stored content; types 2 to 6 generate new text and store
                                    // it back into the element, so serialize saves the generated
                                    // value.
                                    if (textElement.changed) {
                                        content = textElement.content;
                                    } else if (textElement.contentType == 0) {
                                        content = textElement.content;
                                    } else {
                                        String time = textElement.timeType;
                                        int type = textElement.contentType;
                                        if (type == 2) {
                                            // Type 2 formats the current date with the element's
                                            // own timeType pattern.
                                            content = new SimpleDateFormat(time)
                                                    .format(new Date());
                                            textElement.content = content;
                                        } else if (type == 1) {
                                            content = textElement.content;
                                        } else if (type == 3) {
                                            content = d_2.n();
                                            textElement.content = content;
                                        } else if (type == 4) {
                                            content = d_2.o();
                                            textElement.content = content;
                                        } else if (type == 5) {
                                            // Type 5 joins d_2.o() and the formatted date with " .
                                            // ".
                                            content = d_2.o() + " . " + new SimpleDateFormat(time)
                                                    .format(new Date());
                                            textElement.content = content;
                                        } else if (type == 6) {
                                            long time1 = System.currentTimeMillis();
                                            // Type 6 always shows the current hour and minute on a
                                            // 24-hour clock, whatever timeType holds.
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                                            Date date = new Date(time1);
                                            String timeNow = dateFormat.format(date);
                                            content = "" + timeNow;
                                            textElement.content = content;
                                        } else {
                                            content = textElement.content;
                                        }
                                    }

                                    // Maps the element's x and y through the background matrix,
                                    // e.g. scale 0.8 with translation (-20, 0) sends (100, 50) to
                                    // (60, 40).
                                    Matrix imageMatrix = new Matrix();
                                    float[] points = new float[2];
                                    imageMatrix.set(this.matrix);
                                    float[] scaledPoints = new float[2];
                                    scaledPoints[0] = textElement.x;
                                    float point = textElement.y;
                                    scaledPoints[1] = point;
                                    imageMatrix.mapPoints(points, scaledPoints);
                                    Typeface typeface;
                                    String font = textElement.font;
                                    // Null, empty or "default" give the default face, "BOLD" gives
                                    // sans-serif with style 1 (bold), and any other name is loaded
                                    // as an asset file on every draw.
                                    if (!"default".equals(font) && !TextUtils.isEmpty(font)) {
                                        if ("DEFAULT_BOLD".equals(font)) {
                                            typeface = Typeface.DEFAULT_BOLD;
                                        } else if ("BOLD".equals(font)) {
                                            typeface = Typeface.create(Typeface.SANS_SERIF, 1);
                                        } else {
                                            font = "editor_font/" + font;
                                            typeface = Typeface.createFromAsset(this.assets, font);
                                        }
                                    } else {
                                        typeface = Typeface.DEFAULT;
                                    }

                                    TextPaint textPaint = this.textPaint;
                                    textPaint.setTypeface(typeface);
                                    // Color.parseColor throws IllegalArgumentException for strings
                                    // it cannot parse, so each element's color must be a valid
                                    // colour string.
                                    textPaint.setColor(Color.parseColor(textElement.color));
                                    textPaint.setTextSize((float) size / (originRect.width() / baseRect
                                            .width()));
                                    // Height, the fallback width and maxWidth are all scaled by
                                    // the scale factor of the background matrix.
                                    float matrixScale = imageMatrix.mapRadius(1.0f);
                                    int height = (int) (textElement.height * matrixScale);
                                    int width;
                                    // An empty text keeps its stored width scaled by the matrix;
                                    // other texts take their width from d_2.w.
                                    if (TextUtils.isEmpty(content)) {
                                        width = (int) (textElement.width * matrixScale);
                                    } else {
                                        width = d_2.w(textPaint, content);
                                    }

                                    int maxWidth = (int) (textElement.maxWidth * matrixScale);
                                    // Shorten edited text that no longer fits, ending it with an ellipsis
                                    if (!TextUtils.isEmpty(content) && width > maxWidth && textElement.contentType <= 1 && textElement.editable
                                            && textElement.changed) {
                                        try {
                                            if (!TextUtils.isEmpty(content) && content.length() > 0) {
                                                // When no prefix of two or more characters passes
                                                // the check, the content stays as it was.
                                                for (int j = content.length(); j > 0; j--) {
                                                    String newText = content.substring(0, j);
                                                    if (d_2.w(textPaint, newText) <= maxWidth && j > 1) {
                                                        content = content.substring(0, j - 1) + "...";
                                                        break;
                                                    }
                                                }
                                            }
                                        } catch (StringIndexOutOfBoundsException e) {
                                            // This path takes the count from maxWidth divided by
                                            // d_2.w of the first character, made positive and
                                            // capped at textLong, then appends "...".
                                            if (!TextUtils.isEmpty(content) && content.length() > 0) {
                                                String newText = content.substring(0, 1);
                                                int j = maxWidth / d_2.w(textPaint, newText);
                                                j = Math.abs(j);
                                                int maxStrLong = textElement.textLong;
                                                if (j > maxStrLong) {
                                                    j = maxStrLong;
                                                }
                                                content = content.substring(0, j) + "...";
                                            }
                                        }
                                    }

                                    // Width is taken again from the possibly shortened content, so
                                    // the hit box matches what is drawn.
                                    if (width > maxWidth) {
                                        width = d_2.w(textPaint, content);
                                    }

                                    // Vertically the box runs from y - 1.5h - padding to y - h/2 +
                                    // padding with the baseline at y - h/2; for y = 200, h = 40
                                    // that is 130 to 190 with baseline 180.
                                    RectF dst = new RectF();
                                    String align = textElement.align;
                                    // "left" and "right" anchor the box edge at the mapped x; any
                                    // other value, including null, centres it using width / 2 in
                                    // integer division.
                                    if ("left".equals(align)) {
                                        textPaint.setTextAlign(Paint.Align.LEFT);
                                        dst.set(points[0], points[1] - height * 1.5F - (float) padding, points[0] + (float) width,
                                                points[1] - (float) (height / 2) + (float) padding);
                                    } else if ("right".equals(align)) {
                                        textPaint.setTextAlign(Paint.Align.RIGHT);
                                        dst.set(points[0] - (float) width, points[1] - height * 1.5F - (float) padding, points[0],
                                                points[1] - (float) (height / 2) + (float) padding);
                                    } else {
                                        textPaint.setTextAlign(Paint.Align.CENTER);
                                        dst.set(points[0] - (float) (width / 2), points[1] - height * 1.5F - (float) padding, points[0] + (float) (width / 2),
                                                points[1] - (float) (height / 2) + (float) padding);
                                    }

                                    // Every non-null text gets a box even when it is not
                                    // highlighted, in the order of layout.texts, so an earlier
                                    // text wins where boxes overlap.
                                    ElementBox area2 = new ElementBox();
                                    area2.element = textElement;
                                    area2.bounds = dst;
                                    list.add(area2);
                                    // Editable texts are highlighted only while highlightSelected
                                    // is true.
                                    if (textElement.editable && highlightSelected) {
                                        canvas.drawRect(dst, this.fillPaint);
                                        canvas.drawRect(dst, this.dashPaint);
                                    }

                                    if (TextUtils.isEmpty(content) && !hideEmptyFrame) {
                                        canvas.drawRect(dst, this.fillPaint);
                                    }

                                    // The paint alignment set above makes the drawn text sit at
                                    // the same anchor as its box.
                                    canvas.drawText(content, points[0], points[1] - (float) (height / 2), this.textPaint);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Restores the translation applied at the start, so later layers draw in unshifted
        // coordinates.
        canvas.restoreToCount(frameSave);
    }

    @Override
    public int getZOrder() {
        return 0;
    }

    @Override
    public int getKind() {
        return 0;
    }

    /**
     * Does nothing unless a box is selected and a layout is set; it updates the first text whose
     * id matches the selection.
     */
    public void updateSelectedText(String content) {
        ElementBox area = this.selectedArea;
        if (area != null) {
            CollageLayout collageLayout = this.layout;
            if (collageLayout != null) {
                SceneElement sceneElement = area.element;
                ArrayList texts = collageLayout.texts;
                if (texts != null && sceneElement != null) {
                    // 遍历所有TextElement[]
                    for (int i = 0; i < texts.size(); i++) {
                        TextElement func = (TextElement) texts.get(i);
                        if (func.id == sceneElement.id) {
                            // Marking the text changed makes draw show this content as is instead
                            // of regenerating dated or computed text.
                            func.changed = true;
                            func.content = content;
                            invalidate();
                            break;
                        }
                    }

                }
            }
        }
    }

    @Override
    public int getPriority() {
        return 3;
    }

    /**
     * Needs a non-null layout with a non-null texts list; any running animator is cancelled before
     * the editable check decides whether to start a new one.
     */
    public void setLayout(CollageLayout layout) {
        this.layout = layout;
        Iterator layoutIterator = layout.texts.iterator();
        TextElement text;
        boolean hasAdded = false;

        while (layoutIterator.hasNext()) {
            text = (TextElement) layoutIterator.next();
            if (text != null && text.editable) {
                hasAdded = true;
                break;
            }
        }
        if (animator != null) {
            animator.cancel();
            animating = false;
        }

        if (hasAdded) {
            if (!animating) {
                // Counts 0 to 120 over 1000 ms with one repeat, so the animation runs twice, for
                // about two seconds, and only when the layout has an editable text.
                if (!(animator = ValueAnimator.ofInt(0, 120)).isRunning()) {
                    animator.setDuration(1000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(1);
                    animator.addUpdateListener(new u_2(this, 6));
                    animator.addListener(new ActionAnimatorListener(this, 2));
                    animator.start();
                }
            }
        }
    }

    /**
     * baseRect is copied before the superclass call, and the result is false whatever the
     * superclass returns.
     */
    @Override
    public boolean applyBounds(RectF prev, RectF frame, RectF vb, boolean constraintOnly) {
        if (prev != null && baseRect != null) {
            baseRect.set(prev);
        }
        super.applyBounds(prev, frame, vb, constraintOnly);
        return false;
    }


    /**
     * Writes one object of the form {LAYER, PARAMS}, where PARAMS always carries CUSTOM_IMAGE,
     * SCALE, WIDTH, HEIGHT and the originRect size.
     */
    @Override
    public void serialize(JsonWriter w) throws IOException {
        w.beginObject();
        w.name("LAYER");
        w.value("POSTER_BACKGROUND");
        w.name("PARAMS");
        w.beginObject();
        if (imageUri != null) {
            w.name("URI");
            w.value(imageUri);
        }

        if (imagePath != null) {
            w.name("PATH");
            w.value(imagePath.toString());
        }
        w.name("CUSTOM_IMAGE");
        w.value(customImage);

        w.name("SCALE");
        w.value(scale);
        w.name("WIDTH");
        w.value(getWidth());
        w.name("HEIGHT");
        w.value(getHeight());
        if (originRect != null) {
            w.name("ORIGIN_WIDTH");
            w.value(originRect.width());
            w.name("ORIGIN_HEIGHT");
            w.value(originRect.height());
        }
        // "origin_height" holds baseRect's height, unlike ORIGIN_HEIGHT above, which comes from
        // originRect.
        if (layout != null && layout.texts != null) {
            w.name("origin_height");
            w.value(baseRect.height());

            w.name("posterLayoutId");
            w.value(layout.id);

            if (layout.texts != null) {
                w.name("postCoverText");
                w.beginArray();
                Iterator textIterator = layout.texts.iterator();

                // Each text writes itself, in the layout's order.
                while (textIterator.hasNext()) {
                    TextElement text = (TextElement) textIterator.next();
                    text.serialize(w);
                }

                w.endArray();
            }
        }
        w.endObject();
        w.endObject();
    }


    /**
     * The gesture callbacks other than onSingleTapUp return false or do nothing, so a single tap
     * is the only input this layer acts on.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Tests the tap against the boxes from the last draw with strict inequalities, so a point on a
     * box edge misses; the first box that contains the point is selected.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float ex = e.getX();
        float ey = e.getY();

        ArrayList list = this.hitAreas;
        ElementBox area = null;
        ElementBox area2;
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                area2 = (ElementBox) list.get(i);
                RectF rect = area2.bounds;
                if (rect != null && ex > rect.left && ex < rect.right && ey > rect.top && ey < rect.bottom) {
                    area = (ElementBox) list.get(i);
                    break;
                }
            }
        }
        this.selectedArea = area;

        area2 = this.selectedArea;
        boolean result;
        if (area2 != null) {
            TextElement element = area2.element;
            // A hit on a text that is not editable, or with no host set, still selects it and
            // returns true but opens no editor.
            if (editorHost != null && element != null && element.editable) {
                int maxStrLong = element.textLong;
                this.maxLength = maxStrLong;
                PhotoEditorActivity editActivity = editorHost.activity;
                String content = element.content;

                // Any open operating fragment is closed first so the text editor replaces it.
                if (editActivity.operatingFragment != null) {
                    editActivity.closeOperatingFragment(editActivity.operatingFragment);
                    editActivity.operatingFragment = null;
                    editActivity.editorView.refresh();
                }

                editActivity.editingTextElement = element;
                // The counter always starts at "0/" followed by the limit, and the length filter
                // caps input at textLong characters.
                editActivity.textCountView.setText("0/" + maxStrLong);
                editActivity.textEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxStrLong)});
                editActivity.textEditLayout.setAlpha(1.0F);
                editActivity.textEditLayout.setVisibility(View.VISIBLE);
                editActivity.textCountView.setVisibility(View.VISIBLE);
                editActivity.bottomMenuLayout.setVisibility(View.GONE);
                editActivity.textEditText.setText(content + "");
                editActivity.textEditText.setHint(content);
                editActivity.textEditText.setMaxLines(1);
                editActivity.textEditText.setSingleLine(true);

                try {
                    // The cursor goes to the end of the text, clamped to maxStrLong because the
                    // length filter limits the text to that many characters; e.g. content of
                    // length 8 with a limit of 5 puts it at 5.
                    if (content.length() <= maxStrLong) {
                        editActivity.textEditText.setSelection(content.length());
                    } else {
                        editActivity.textEditText.setSelection(maxStrLong);
                    }
                } catch (Exception ignored) {
                }

                int contentType = element.contentType;
                // Content type 2 gets a date-time keyboard, 3 a URI variation, and anything else
                // plain text.
                if (contentType == 2) {
                    editActivity.textEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
                } else if (contentType == 3) {
                    editActivity.textEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                } else {
                    editActivity.textEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                editActivity.textEditText.setFocusable(true);
                editActivity.textEditText.setFocusableInTouchMode(true);
                editActivity.textEditText.requestFocus();
                editActivity.inputMethodManager.showSoftInput(editActivity.textEditText, 0);
                // An open poster cover fragment is closed, and the cover layer's selection
                // cleared, so only the text edit stays active.
                if (editActivity.posterCoverFragment != null) {
                    editActivity.closePosterCoverFragment(editActivity.posterCoverFragment);
                    if (editActivity.coverLayer != null) {
                        editActivity.coverLayer.clearSelection();
                    }

                    editActivity.posterCoverFragment = null;
                }
            }

            result = true;
        } else {
            if (editorHost != null) {
                PosterCoverFragment coverFragment = editorHost.activity.posterCoverFragment;
            }

            // A miss returns false, and the layer is redrawn after every tap whether or not
            // anything was hit.
            result = false;
        }
        invalidate();
        return result;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchMove(MotionEvent event) {

    }

    @Override
    public boolean onTouchCancel(MotionEvent event) {
        return false;
    }

}
