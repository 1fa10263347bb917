/*
 * Draws a cover that sits over spliced images and lets the user tap and edit its texts. In each
 * draw pass, an optional background image is painted first; it is center-cropped when templates
 * are on. Next come the layout decorations: a top icon, cover icons, a side line and texts for
 * each element, placed against each element's clip bounds or against stacked row offsets. Last
 * come the layout-level texts, placed from design coordinates scaled to the view width. Every pass
 * rebuilds hitRegions, which onSingleTapUp tests to pick a text and open the host's editing panel,
 * and updateSelectedText writes the typed text back into the layout. onLayout must supply
 * viewBounds before drawing, because every ratio is derived from its width, and a tap only finds
 * regions after at least one draw.
 */
package app.editor.layer;

import android.text.InputType;
import android.view.View;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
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

import com.airbnb.lottie.u_2;
import com.bumptech.glide.d_2;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.EditorFragment2;
import com.fenvaro.lib.photos.editor.view.OperateFragment;
import com.google.android.gms.internal.ads.wk_2;

import app.editor.callbacks.ActionAnimatorListener;
import app.editor.callbacks.AppHost;
import app.editor.callbacks.EditorPanelController;
import app.gesture.GestureInfo;
import app.gif.BitmapHolder;
import app.image.ImageLoadRequest;
import app.editor.process.InteractiveLayer;
import app.mirror.ImageLayer;
import app.pipeline.PipelineFragmentBase;
import util.MathUtils;
import splicing.model.ElementState;
import splicing.model.ImageCover;
import splicing.model.ImageElement;
import splicing.model.ImageText;
import splicing.model.Layout2;
import splicing.model.TextElement;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

/**
 * An interactive content layer whose touch handling is limited to single taps; the other gesture
 * callbacks are no-ops or return fixed values.
 */
public final class SplicingCoverLayer extends ContentLayer implements InteractiveLayer {
    /**
     * Captures the first view bounds seen while its width is still zero; the layout-text pass
     * divides font sizes by origin width over current width, so text shrinks when the view
     * narrows.
     */
    public final RectF originBounds = new RectF();
    /**
     * Rebuilt on every draw. Layout texts are stored with bounds and element texts with
     * clipBounds, and onSingleTapUp checks both fields in insertion order.
     */
    public final ArrayList hitRegions;
    /**
     * Only written out by serialize here.
     */
    public boolean customImage;
    public EditorPanelController editorHost;
    /**
     * Pixels added above and below each layout text's hit rectangle, so taps just outside the
     * glyphs still select it.
     */
    public final int textPadding;
    /**
     * Copied from the layout in setLayout. When true, draw center-crops the bitmap, skips element
     * decorations and maps layout text positions through imageMatrix.
     */
    public boolean useTemplates;
    /**
     * Written to JSON only when non-null.
     */
    public String uri;
    public String path;
    /**
     * Rebuilt in draw only when templates are on and the image is a BitmapDrawable; the
     * layout-text pass reuses whatever it holds when templates are on.
     */
    public final Matrix imageMatrix;
    public final Context context;
    /**
     * Set by setImage; a null or non-bitmap drawable makes the template pass paint a plain white
     * rectangle instead.
     */
    public Drawable image;
    public final Paint fillPaint;
    /**
     * Stays null until setImage sees a drawable it can size, and while it is null the whole
     * layout-text pass is skipped.
     */
    public RectF imageBounds;
    /**
     * Reused for the top icon so draw allocates no matrix for it.
     */
    public final Matrix layerMatrix;
    /**
     * Scratch accumulator written by computeRowOffset on every call.
     */
    public float elementsHeight;
    /**
     * ImageLayer entries, one per spliced image; rows are matched by their layerIndex, not by list
     * position.
     */
    public List elements;
    /**
     * When true, element positions come from computeRowOffset and computeRowHeight instead of
     * clip-bound edges, and blank texts get no highlight fill.
     */
    public boolean templateMode;
    public Layout2 layout;
    /**
     * Replaced on every tap, with null on a miss; updateSelectedText reads it to know which text
     * to change.
     */
    public ElementState selectedElement;
    /**
     * Only serialized here.
     */
    public float scale;
    /**
     * When true, editable layout texts get a tinted fill and a dashed outline.
     */
    public boolean showBorder;
    public final RectF coverBounds;
    /**
     * Cleared when setLayout cancels the running animator.
     */
    public boolean animating;
    /**
     * Replaced by setLayout each time a layout with editable text arrives.
     */
    public ValueAnimator highlightAnimator;
    public final Paint strokePaint;
    public final Paint highlightPaint;
    /**
     * White paint for layout-level texts; its typeface, colour, size and alignment are reset for
     * each text drawn.
     */
    public final TextPaint textPaint;
    /**
     * Shared by all element texts; colour, size, typeface and alignment are overwritten for each
     * one, so red is only its starting colour.
     */
    public final TextPaint redTextPaint;
    public final Paint dashPaint;
    public final AssetManager assets;
    /**
     * Copied from the tapped text's textLong so the host input can be capped.
     */
    public int maxTextLength;
    /**
     * Set from the first rectangle given to onLayout; its width over the layout design width gives
     * the ratio used for every position.
     */
    public final RectF viewBounds;
    /**
     * Passed on to load requests and serialized.
     */
    public int maxHeight;
    /**
     * Reused for each cover icon in the element pass.
     */
    public final Matrix elementMatrix;
    /**
     * Last computed ratio of view width to an element's viewBoundsWidth in template mode.
     */
    public float templateScale;

    /**
     * Builds the shared paints once so draw only adjusts them. White fill for bitmaps, white and
     * red 15 px text paints, a round-cap stroke for side lines, a theme-coloured translucent fill
     * and a dashed theme-coloured outline.
     */
    public SplicingCoverLayer(Context context, AppHost appHost) {
        super(context, appHost);
        new RectF();
        this.customImage = false;
        this.hitRegions = new ArrayList();
        this.templateMode = false;
        this.scale = 1.0f;
        this.viewBounds = new RectF();
        this.maxTextLength = 0;
        this.textPadding = 10;
        this.showBorder = false;
        this.animating = false;
        this.useTemplates = false;
        this.coverBounds = new RectF();
        this.layerMatrix = new Matrix();
        this.elementMatrix = new Matrix();
        this.elements = new ArrayList();
        this.elementsHeight = 0.0f;
        this.templateScale = 1.0f;
        this.context = context;
        Resources resources = context.getResources();
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setAntiAlias(true);
        this.fillPaint.setColor(-1);
        this.fillPaint.setStrokeWidth(2.0f);
        this.imageMatrix = new Matrix();
        new Matrix();
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(15.0f);
        this.redTextPaint = new TextPaint();
        this.redTextPaint.setAntiAlias(true);
        this.redTextPaint.setColor(-65536);
        this.redTextPaint.setTextSize(15.0f);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setAntiAlias(true);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        Paint paint3 = new Paint();
        this.highlightPaint = paint3;
        paint3.setAntiAlias(true);
        // The theme colour feeds both the highlight fill and the dashed outline so selection marks
        // match.
        int integer = resources.getColor(R.color.editor_theme_color);
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightPaint.setColor(integer);
        // Alpha 40 of 255 keeps the highlight faint enough that text under it stays readable.
        this.highlightPaint.setAlpha(40);
        this.dashPaint = new Paint();
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 20 px on and 20 px off, starting 10 px into the pattern.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{20.0f, 20.0f}, 10.0f));
        this.dashPaint.setColor(integer);
        // Marks the layer as able to receive touch events from its host.
        this.touchable = true;
        this.assets = context.getAssets();
    }

    /**
     * Applies edited text to the current selection in two passes. Layout texts are matched by id
     * and flagged isChange, so draw shows content instead of generated values. Image texts are
     * matched by textId in every image element and flagged changed. Nothing happens without both a
     * selection and a layout.
     */
    public final void updateSelectedText(String str) {
        ElementState selected = this.selectedElement;
        if (selected != null) {
            Layout2 currentLayout = this.layout;
            if (currentLayout != null) {
                TextElement textElement = selected.text;
                ArrayList list = currentLayout.texts;
                int j = 0;
                if (list != null && textElement != null) {
                    for (int i = 0; i < list.size(); i++) {
                        TextElement textElement2 = (TextElement) list.get(i);
                        // Ids identify the same text even though the selection and the layout may
                        // hold different objects.
                        if (textElement2.id == textElement.id) {
                            // isChange makes draw use content as typed instead of regenerating
                            // date or other generated values.
                            textElement2.isChange = true;
                            textElement2.content = str;
                            invalidateLayer();
                            break;
                        }
                    }
                }
                // Runs whether or not the first pass matched; a selection made by onSingleTapUp
                // carries either a text or an image text, never both.
                ImageText imageText = this.selectedElement.image;
                ArrayList list2 = this.layout.images;
                if (list2 != null && imageText != null) {
                    for (; j < list2.size(); j++) {
                        for (ImageText imageText2 : (List<ImageText>) ((ImageElement) list2.get(j)).imageTexts) {
                            if (imageText2.textId != imageText.textId) {
                                continue;
                            }
                            imageText2.changed = true;
                            // Element texts with empty content are skipped by draw and so drop out
                            // of hitRegions. A single space keeps the text drawn with its maxWidth
                            // box and highlight, so it can be tapped again.
                            if (TextUtils.isEmpty(str)) {
                                str = " ";
                            }
                            imageText2.content = str;
                            invalidateLayer();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final PipelineFragmentBase getGestureHandler() {
        return null;
    }

    @Override
    public final boolean onLayerAction(GestureInfo gestureInfo) {
        return false;
    }

    @Override
    public final int getLayerType() {
        return 0;
    }

    /**
     * Requires a non-null layout whose texts list is non-null, because both are dereferenced at
     * once. Any running highlight animator is cancelled first. A new 0..120 int animator is built
     * only when at least one text is editable.
     */
    public final void setLayout(Layout2 layout2) {
        this.useTemplates = layout2.useTemplates;
        this.layout = layout2;
        Iterator it = layout2.texts.iterator();
        boolean hasEditableText = false;
        while (it.hasNext()) {
            TextElement textElement = (TextElement) it.next();
            // One editable text is enough to trigger the highlight, so the scan stops at the
            // first.
            if (textElement != null && textElement.isEdit) {
                hasEditableText = true;
                break;
            }
        }
        // Cancelling before replacing stops an old animator from continuing to drive updates for
        // the previous layout.
        if (this.highlightAnimator != null) {
            this.highlightAnimator.cancel();
            this.animating = false;
        }
        // The animator is created inside the condition, so a fresh, non-running instance is always
        // tested and it starts whenever an editable text exists.
        if (hasEditableText && !this.animating && !(this.highlightAnimator = ValueAnimator.ofInt(0, 120)).isRunning()) {
            this.highlightAnimator.setDuration(1000L);
            this.highlightAnimator.setInterpolator(new LinearInterpolator());
            // A repeat count of 1 runs the 1000 ms linear ramp twice, about two seconds in all.
            this.highlightAnimator.setRepeatCount(1);
            this.highlightAnimator.addUpdateListener(new u_2(this, 8));
            this.highlightAnimator.addListener(new ActionAnimatorListener(this, 4));
            this.highlightAnimator.start();
        }
    }

    @Override
    public final void setImage(Object obj) {
        Drawable drawable = (Drawable) obj;
        this.image = drawable;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                this.imageBounds = new RectF(0.0f, 0.0f, this.image.getIntrinsicWidth(), this.image.getIntrinsicHeight());
            } else if (!(drawable instanceof BitmapHolder)) {
                this.imageBounds = new RectF(this.image.copyBounds());
            } else if (((BitmapHolder) drawable).getBitmap() != null) {
                // A holder's bitmap is stretched over the whole layer in draw, so its bounds are
                // the layer size rather than the bitmap size.
                this.imageBounds = new RectF(0.0f, 0.0f, getLayerWidth(), getLayerHeight());
            }
        }
        invalidateLayer();
    }

    @Override
    public final void serialize(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("LAYER");
        jsonWriter.value("SPLICING_COVER");
        jsonWriter.name("PARAMS");
        jsonWriter.beginObject();
        if (this.uri != null) {
            jsonWriter.name("URI");
            jsonWriter.value(this.uri);
        }
        if (this.path != null) {
            jsonWriter.name("PATH");
            jsonWriter.value(this.path.toString());
        }
        jsonWriter.name("CUSTOM_IMAGE");
        jsonWriter.value(this.customImage);
        jsonWriter.name("SCALE");
        jsonWriter.value(this.scale);
        jsonWriter.name("WIDTH");
        jsonWriter.value(getLayerWidth());
        jsonWriter.name("HEIGHT");
        jsonWriter.value(getLayerHeight());
        jsonWriter.name("IsUseTemplates");
        jsonWriter.value(this.useTemplates);
        jsonWriter.name("MaxHeight");
        jsonWriter.value(this.maxHeight);
        // originBounds is final and never null, so the origin size is always written, as 0 by 0
        // before the first draw.
        if (this.originBounds != null) {
            jsonWriter.name("ORIGIN_WIDTH");
            jsonWriter.value(this.originBounds.width());
            jsonWriter.name("ORIGIN_HEIGHT");
            jsonWriter.value(this.originBounds.height());
        }
        if (!(this.layout == null || this.layout.texts == null)) {
            jsonWriter.name("origin_height");
            // Stores the current view height alongside the layout so a reader can relate design
            // coordinates to drawn ones.
            jsonWriter.value(this.viewBounds.height());
            jsonWriter.name("splicingLayoutId");
            jsonWriter.value(this.layout.id);
            jsonWriter.name("layoutWidth");
            jsonWriter.value(this.layout.width);
            ArrayList arrayList = this.layout.texts;
            if (arrayList != null) {
                jsonWriter.name("splicingCoverText");
                jsonWriter.beginArray();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((TextElement) it.next()).serialize(jsonWriter);
                }
                jsonWriter.endArray();
            }
            arrayList = this.layout.images;
            if (arrayList != null) {
                jsonWriter.name("splicingCoverImage");
                jsonWriter.beginArray();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ((ImageElement) it2.next()).serialize(jsonWriter);
                }
                jsonWriter.endArray();
            }
            // Written even when there are no elements, producing an empty array.
            jsonWriter.name("splicingCoverElement");
            jsonWriter.beginArray();
            for (ImageLayer imageLayer : (List<ImageLayer>) this.elements) {
                imageLayer.serialize(jsonWriter);
            }
            jsonWriter.endArray();
        }
        // The first call closes PARAMS and the second closes the outer layer object.
        jsonWriter.endObject();
        jsonWriter.endObject();
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean templates = this.useTemplates;
        Matrix matrix = this.imageMatrix;
        Paint paint = this.fillPaint;
        if (templates) {
            Drawable drawable = this.image;
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (matrix != null) {
                    float bitmapWidth = bitmap.getWidth();
                    float bitmapHeight = bitmap.getHeight();
                    float layerWidth = getLayerWidth();
                    float layerHeight = getLayerHeight();
                    float fitScale;
                    float dx;
                    float dy;
                    // Center-crop the bitmap into the layer bounds
                    if (bitmapWidth * layerHeight > layerWidth * bitmapHeight) {
                        // The bitmap is relatively wider than the layer, so it is scaled to fill
                        // the height and the excess width is cropped. A 2000x1000 bitmap in a
                        // 1000x1000 layer gets fitScale 1.0 and is 2000 px wide after scaling.
                        fitScale = layerHeight / bitmapHeight;
                        dx = wk_2.v(bitmapWidth, fitScale, layerWidth, 0.5F);
                        dy = 0.0F;
                    } else {
                        // The bitmap is relatively taller, or equal in shape, so it is scaled to
                        // fill the width and the excess height is cropped.
                        fitScale = layerWidth / bitmapWidth;
                        dy = wk_2.v(bitmapHeight, fitScale, layerHeight, 0.5F);
                        dx = 0.0F;
                    }
                    float halfWidth = layerWidth / 2.0F;
                    float halfHeight = layerHeight / 2.0F;
                    float translateX = halfWidth - halfWidth + dx;
                    float translateY = halfHeight - halfHeight + dy;
                    matrix.reset();
                    matrix.setScale(fitScale, fitScale);
                    // Rounding the translation keeps the bitmap on whole pixels.
                    matrix.postTranslate(Math.round(translateX), Math.round(translateY));
                    RectF mappedBounds = new RectF();
                    RectF bounds = this.imageBounds;
                    if (bounds != null) {
                        matrix.mapRect(mappedBounds, bounds);
                    }
                }
                canvas.drawBitmap(bitmap, matrix, paint);
            } else if (drawable instanceof BitmapHolder) {
                Bitmap bitmap = ((BitmapHolder) drawable).getBitmap();
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, this.imageBounds, paint);
                }
            } else {
                // Any other drawable, including a null image, is not drawn itself; the layer is
                // filled with the white fill paint instead.
                canvas.drawRect(0.0F, 0.0F, getLayerWidth(), getLayerHeight(), paint);
            }
        }
        ArrayList regions = this.hitRegions;
        if (regions != null) {
            // Clearing before redrawing stops taps from matching rectangles left over from a
            // previous frame.
            regions.clear();
        }
        Layout2 layout2 = this.layout;
        Paint highlight = this.highlightPaint;
        RectF bounds = this.viewBounds;
        RectF origin = this.originBounds;
        Context ctx = this.context;
        // Decorations are drawn only in non-template mode.
        if (layout2 != null && !this.useTemplates) {
            // The first draw with a real size fixes the origin, and later draws scale font sizes
            // against it.
            if (origin.width() == 0.0F) {
                origin.set(bounds);
            }
            Layout2 currentLayout = this.layout;
            ArrayList images = currentLayout.images;
            float layoutWidth = currentLayout.width;
            // Only the first image element supplies the top icon, and its presence gates the whole
            // element pass.
            if (images != null && images.size() > 0) {
                ImageElement imageElement = (ImageElement) images.get(0);
                AssetManager assetManager = this.assets;
                if (imageElement != null && imageElement.showTop) {
                    // The icon is loaded from the editor_splicing/layouts2 asset folder by its
                    // iconTop name on every draw.
                    Bitmap bitmap = d_2.p(assetManager, "editor_splicing/layouts2/" + imageElement.iconTop);
                    // Design coordinates are scaled by view width over layout width. A 1080 px
                    // view and a 720 px layout give 1.5, so a 100 px icon draws 150 px wide.
                    float ratio = bounds.width() / layoutWidth;
                    if (bitmap != null) {
                        this.coverBounds.set(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
                        float centerX = bounds.centerX();
                        float centeredLeft = MathUtils.centeredStart(bitmap.getWidth(), ratio, 2.0F, centerX);
                        float top = imageElement.iconMarginTop * ratio;
                        // With any alignment other than center, the left margin is used as stored
                        // while the top margin is multiplied by the ratio.
                        float left = !"center".equals(imageElement.topAlign) ? imageElement.iconMarginLeft : centeredLeft;
                        Matrix coverMatrix = this.layerMatrix;
                        coverMatrix.reset();
                        coverMatrix.setScale(ratio, ratio);
                        coverMatrix.postTranslate(left, top);
                        canvas.drawBitmap(bitmap, coverMatrix, paint);
                    }
                }
                if (imageElement != null) {
                    float ratio = bounds.width() / layoutWidth;
                    List elementList = this.elements;
                    if (elementList != null) {
                        int size = elementList.size();
                        for (int i = 0; i < size; i++) {
                            ImageLayer imageLayer = (ImageLayer) this.elements.get(i);
                            ImageElement element = imageLayer.borderConfig;
                            RectF clipBounds = imageLayer.clipBounds;
                            // A scaled copy stands in for clipBounds, so every position computed
                            // later in this pass reads the scaled values.
                            if (this.templateMode) {
                                // In template mode each element's clip rectangle is rescaled from
                                // its own view width. A 1080 px view and viewBoundsWidth 540 give
                                // a scale of 2, so a clip of 0,0,500,300 becomes 0,0,1000,600.
                                this.templateScale = bounds.width() / imageLayer.viewBoundsWidth;
                                Matrix scaleMatrix = new Matrix();
                                float elementScale = this.templateScale;
                                scaleMatrix.setScale(elementScale, elementScale);
                                RectF scaledBounds = new RectF();
                                scaleMatrix.mapRect(scaledBounds, clipBounds);
                                clipBounds = scaledBounds;
                            }
                            // borderConfig holds this element's cover icons and texts; a null
                            // entry would throw here.
                            List covers = element.imageCovers;
                            List texts = element.imageTexts;
                            // Vertical line along the left edge, drawn once for the first element
                            for (ImageText imageText : (List<ImageText>) texts) {
                                // Texts with a non-empty special value are drawn as decorations
                                // rather than as text; only allLeft on the first element is
                                // handled.
                                String lineMode = imageText.special;
                                if (!TextUtils.isEmpty(lineMode) && i == 0 && "allLeft".equals(lineMode)) {
                                    float bottom;
                                    // The line runs from the first text's top down to the last
                                    // element's first-text position: a row offset in template
                                    // mode, the last clip top otherwise. With no texts on the last
                                    // element, the bottom is 0.
                                    if (this.templateMode) {
                                        List list = this.elements;
                                        // size - 1 is passed as a layerIndex, so this assumes
                                        // layer indices run from 0 to size - 1.
                                        int lastIndex = size - 1;
                                        List lastTexts = ((ImageLayer) list.get(lastIndex)).borderConfig.imageTexts;
                                        if (lastTexts != null && lastTexts.size() > 0) {
                                            float offset = ((ImageText) lastTexts.get(0)).marginTop * ratio;
                                            bottom = computeRowOffset(bounds.width(), lastIndex) + offset;
                                        } else {
                                            bottom = 0.0F;
                                        }
                                    } else {
                                        List list = this.elements;
                                        int lastIndex = size - 1;
                                        RectF lastBounds = ((ImageLayer) list.get(lastIndex)).clipBounds;
                                        List lastTexts = ((ImageLayer) this.elements.get(lastIndex)).borderConfig.imageTexts;
                                        if (lastTexts != null && lastTexts.size() > 0) {
                                            float offset = ((ImageText) lastTexts.get(0)).marginTop * ratio;
                                            bottom = lastBounds.top + offset;
                                        } else {
                                            bottom = 0.0F;
                                        }
                                    }
                                    float top = imageText.marginTop * ratio;
                                    float left = imageText.marginLeft * ratio;
                                    // The line's thickness comes from the text's size scaled by
                                    // the ratio, and its colour from textColor.
                                    float lineWidth = d_2.j(ctx, imageText.textSize * ratio);
                                    Paint linePaint = this.strokePaint;
                                    // Color.parseColor throws IllegalArgumentException for an
                                    // unparseable colour string.
                                    linePaint.setColor(Color.parseColor(imageText.textColor));
                                    canvas.drawRect(left, top, lineWidth + left, bottom, linePaint);
                                }
                            }
                            for (ImageCover imageCover : (List<ImageCover>) covers) {
                                // Covers with a non-empty special value are skipped in this pass.
                                if (TextUtils.isEmpty(imageCover.special)) {
                                    String asset = imageCover.imageIcon;
                                    if (!TextUtils.isEmpty(asset)) {
                                        Bitmap bitmap = d_2.p(assetManager, "editor_splicing/layouts2/" + asset);
                                        if (bitmap != null) {
                                            float coverWidth = bitmap.getWidth() * ratio;
                                            float coverHeight = bitmap.getHeight() * ratio;
                                            float offsetY = imageCover.marginTop * ratio;
                                            float offsetX = imageCover.marginLeft * ratio;
                                            float offsetRight = imageCover.marginRight * ratio;
                                            String position = imageCover.imageAlign;
                                            float coverX;
                                            float coverY;
                                            // Left covers are centred in the gap between the
                                            // view's left edge and the clip's left edge. A clip
                                            // left of 100 and a 40 px cover give an x of 30 before
                                            // offsetX is added.
                                            if ("left".equals(position)) {
                                                coverX = (clipBounds.left - coverWidth) / 2.0F + offsetX;
                                                // In template mode the row offset stands in for the
                                                // clip top, because the stacked rows set where each
                                                // image starts.
                                                coverY = offsetY + (this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top);
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("right".equals(position)) {
                                                float right = clipBounds.right;
                                                coverX = (bounds.width() - clipBounds.right - coverWidth) / 2.0F + right + offsetX - offsetRight;
                                                coverY = offsetY + (this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top);
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("leftAngleTop".equals(position)) {
                                                // The cover is centred on the clip's top-left
                                                // corner, with no margin offsets.
                                                coverX = clipBounds.left - coverWidth / 2.0F;
                                                coverY = (this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top) - coverHeight / 2.0F;
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("rightAngleTop".equals(position)) {
                                                // The cover is centred on the clip's top-right
                                                // corner, then shifted by the left and right
                                                // margins.
                                                coverX = clipBounds.right - coverWidth / 2.0F + offsetX - offsetRight;
                                                coverY = offsetY + ((this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top) - coverHeight / 2.0F);
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("leftBottom".equals(position)) {
                                                coverX = clipBounds.left;
                                                if (this.templateMode) {
                                                    float rowOffset = computeRowOffset(bounds.width(), imageLayer.layerIndex);
                                                    coverY = computeRowHeight(bounds.width(), imageLayer.layerIndex) + rowOffset;
                                                } else {
                                                    coverY = clipBounds.bottom;
                                                }
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("rightBottom".equals(position)) {
                                                // Centred horizontally on the clip's right edge;
                                                // vertically it is centred on the bottom edge only
                                                // outside template mode.
                                                coverX = clipBounds.right - coverWidth / 2.0F;
                                                if (this.templateMode) {
                                                    float rowOffset = computeRowOffset(bounds.width(), imageLayer.layerIndex);
                                                    coverY = computeRowHeight(bounds.width(), imageLayer.layerIndex) + rowOffset;
                                                } else {
                                                    coverY = clipBounds.bottom - coverHeight / 2.0F;
                                                }
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("leftTop".equals(position)) {
                                                // The whole cover sits just above the top edge, so
                                                // its bottom touches the element.
                                                coverX = clipBounds.left + offsetX;
                                                coverY = offsetY + ((this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top) - coverHeight);
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("rightTop".equals(position)) {
                                                coverX = clipBounds.right;
                                                coverY = offsetY + (this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top);
                                                new RectF(coverX, coverY, coverWidth + coverX, coverHeight + coverY);
                                            } else if ("topCenter".equals(position)) {
                                                // x starts at the clip's left edge, and the top edge
                                                // is the element top plus offsetY.
                                                coverX = clipBounds.left;
                                                coverY = offsetY + (this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top);
                                                new RectF(coverX, coverY - coverHeight, coverWidth + coverX, coverY);
                                            } else {
                                                // Unrecognised alignments draw the cover at the view
                                                // origin.
                                                coverX = 0.0F;
                                                coverY = 0.0F;
                                            }
                                            // Scale first and translate second, so the scaled
                                            // bitmap's top-left corner lands exactly at coverX,
                                            // coverY.
                                            Matrix coverMatrix = this.elementMatrix;
                                            coverMatrix.reset();
                                            coverMatrix.setScale(ratio, ratio);
                                            coverMatrix.postTranslate(coverX, coverY);
                                            canvas.drawBitmap(bitmap, coverMatrix, paint);
                                        }
                                    }
                                }
                            }
                            for (ImageText imageText : (List<ImageText>) texts) {
                                // Special texts were already drawn as lines above, and empty
                                // content is skipped, so it never enters hitRegions.
                                if (TextUtils.isEmpty(imageText.special)) {
                                    String text = imageText.content;
                                    if (!TextUtils.isEmpty(text)) {
                                        // Scales the design size by the ratio and converts sp to
                                        // px with rounding. Size 12, ratio 1.5 and scaledDensity 3
                                        // give 54.5, stored as 54.
                                        float textSize = (int) (imageText.textSize * ratio * ctx.getResources().getDisplayMetrics().scaledDensity
                                                + 0.5F);
                                        // Blank texts have no measurable width, so the scaled
                                        // maxWidth gives their box and highlight a usable size.
                                        float emptyWidth = imageText.maxWidth * ratio;
                                        TextPaint elementTextPaint = this.redTextPaint;
                                        elementTextPaint.setTextSize(textSize);
                                        // A typeface is looked up for every text on every draw.
                                        elementTextPaint.setTypeface(loadTypeface(imageText.textFont));
                                        elementTextPaint.setColor(Color.parseColor(imageText.textColor));
                                        // Date texts are filled with the current date until edited
                                        if (2 == imageText.contentType && !imageText.changed) {
                                            // The generated value is written back into content so
                                            // the editor opens with what is shown; once changed is
                                            // set, the typed value is kept instead.
                                            Calendar calendar = Calendar.getInstance();
                                            int year = calendar.get(Calendar.YEAR);
                                            text = d_2.n() + "." + calendar.get(Calendar.DAY_OF_MONTH) + " ," + year;
                                            imageText.content = text;
                                        }
                                        float textWidth = d_2.w(elementTextPaint, text);
                                        // Whitespace-only text, such as the single space set by
                                        // updateSelectedText, takes the placeholder width.
                                        if (TextUtils.isEmpty(text.trim())) {
                                            textWidth = emptyWidth;
                                        }
                                        float offsetX = imageText.marginLeft * ratio;
                                        float offsetY = imageText.marginTop * ratio;
                                        float textHeight = imageText.height * ratio;
                                        RectF textBounds = new RectF();
                                        Paint drawPaint = elementTextPaint;
                                        String position = imageText.positionAlign;
                                        // The box spans from offsetX to the clip's left edge and
                                        // is centred vertically on the element top plus offsetY.
                                        // With a top of 200, offsetY 30 and height 40, it runs
                                        // from 210 to 250.
                                        if ("left".equals(position)) {
                                            float centerY = (this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top) + offsetY;
                                            float halfHeight = textHeight / 2.0F;
                                            textBounds.set(offsetX, centerY - halfHeight, clipBounds.left, centerY + halfHeight);
                                        } else if ("right".equals(position)) {
                                            float top;
                                            if (this.templateMode) {
                                                top = computeRowOffset(bounds.width(), imageLayer.layerIndex);
                                            } else {
                                                top = clipBounds.top;
                                            }
                                            float right = clipBounds.right;
                                            float halfHeight = textHeight / 2.0F;
                                            textBounds.set(right, top - halfHeight + offsetY, bounds.right, top + offsetY + halfHeight);
                                        } else if ("topCenter".equals(position)) {
                                            float top = this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top;
                                            float centerX = bounds.centerX();
                                            float halfWidth = textWidth / 2.0F;
                                            float baseline = top + offsetY;
                                            textBounds.set(centerX - halfWidth, baseline - textHeight, bounds.centerX() + halfWidth, baseline);
                                        } else if ("leftTop".equals(position)) {
                                            float top = this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top;
                                            float left = clipBounds.left;
                                            float baseline = top + offsetY;
                                            textBounds.set(left + offsetX, baseline - textHeight, left + textWidth + offsetX, baseline);
                                        } else if ("rightTop".equals(position)) {
                                            float top = this.templateMode ? computeRowOffset(bounds.width(), imageLayer.layerIndex) : clipBounds.top;
                                            float right = clipBounds.right - offsetX;
                                            float baseline = top + offsetY;
                                            textBounds.set(right - textWidth, baseline - textHeight, right, baseline);
                                        } else if ("leftBottom".equals(position)) {
                                            float bottom;
                                            if (this.templateMode) {
                                                float rowOffset = computeRowOffset(bounds.width(), imageLayer.layerIndex);
                                                bottom = computeRowHeight(bounds.width(), imageLayer.layerIndex) + rowOffset;
                                            } else {
                                                bottom = clipBounds.bottom;
                                            }
                                            float left = clipBounds.left;
                                            float baseline = bottom + offsetY;
                                            textBounds.set(left + offsetX, baseline - textHeight, left + textWidth + offsetX, baseline);
                                        } else if ("rightBottom".equals(position)) {
                                            float bottom;
                                            if (this.templateMode) {
                                                float rowOffset = computeRowOffset(bounds.width(), imageLayer.layerIndex);
                                                bottom = computeRowHeight(bounds.width(), imageLayer.layerIndex) + rowOffset;
                                            } else {
                                                bottom = clipBounds.bottom;
                                            }
                                            float right = clipBounds.right - offsetX;
                                            float baseline = bottom + offsetY;
                                            textBounds.set(right - textWidth, baseline - textHeight, right, baseline);
                                        } else if ("bottomCenter".equals(position)) {
                                            float bottom;
                                            if (this.templateMode) {
                                                float rowOffset = computeRowOffset(bounds.width(), imageLayer.layerIndex);
                                                bottom = computeRowHeight(bounds.width(), imageLayer.layerIndex) + rowOffset;
                                            } else {
                                                bottom = clipBounds.bottom;
                                            }
                                            float centerX = bounds.centerX() - offsetX;
                                            float halfWidth = textWidth / 2.0F;
                                            float top = bottom + offsetY;
                                            textBounds.set(centerX - halfWidth, top, bounds.centerX() - offsetX + halfWidth, textHeight + top);
                                        }
                                        // Any other position alignment leaves textBounds empty at
                                        // the origin, so the text draws at 0,0 and its region can
                                        // never be hit. Only center uses the box bottom as
                                        // baseline; the other alignments use the vertical centre.
                                        String textAlign = imageText.textAlign;
                                        if ("left".equals(textAlign)) {
                                            drawPaint.setTextAlign(Paint.Align.LEFT);
                                            canvas.drawText(text, textBounds.left, textBounds.centerY(), drawPaint);
                                        } else if ("right".equals(textAlign)) {
                                            drawPaint.setTextAlign(Paint.Align.RIGHT);
                                            canvas.drawText(text, textBounds.right, textBounds.centerY(), drawPaint);
                                        } else if ("topCenter".equals(textAlign)) {
                                            drawPaint.setTextAlign(Paint.Align.CENTER);
                                            canvas.drawText(text, textBounds.centerX(), textBounds.centerY(), drawPaint);
                                        } else if ("center".equals(textAlign)) {
                                            drawPaint.setTextAlign(Paint.Align.CENTER);
                                            canvas.drawText(text, textBounds.centerX(), textBounds.bottom, drawPaint);
                                        } else {
                                            drawPaint.setTextAlign(Paint.Align.CENTER);
                                            canvas.drawText(text, textBounds.centerX(), textBounds.centerY(), drawPaint);
                                        }
                                        // Blank texts get a translucent fill so the user can see
                                        // where to tap, except in template mode.
                                        if (TextUtils.isEmpty(text.trim()) && !this.templateMode) {
                                            canvas.drawRect(textBounds, highlight);
                                        }
                                        // The region is stored in clipBounds with the image text;
                                        // bounds stays unset, so the tap test finds it in its
                                        // second check.
                                        ElementState elementState = new ElementState();
                                        elementState.image = imageText;
                                        elementState.clipBounds = textBounds;
                                        regions.add(elementState);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Layout texts are drawn only after setImage has produced bounds, even though their
        // positions come from viewBounds.
        if (this.imageBounds != null) {
            Layout2 currentLayout = this.layout;
            if (currentLayout != null) {
                ArrayList texts = currentLayout.texts;
                if (origin.width() == 0.0F) {
                    origin.set(bounds);
                }
                if (texts != null && ctx != null && regions != null) {
                    for (int i = 0; i < texts.size(); i++) {
                        TextElement textElement = (TextElement) texts.get(i);
                        if (textElement != null) {
                            // Converts the design size from sp to px and rounds; size 14 at
                            // scaledDensity 3 gives 42.
                            int textSize = (int) (textElement.size * ctx.getResources().getDisplayMetrics().scaledDensity + 0.5F);
                            boolean changed = textElement.isChange;
                            int type = textElement.contentType;
                            String text;
                            // A text the user changed always shows its content. Otherwise type 2
                            // is formatted now with the timeType pattern, types 3 and 4 take
                            // generated values, and both are written back so the editor shows what
                            // was drawn.
                            if (changed) {
                                text = textElement.content;
                            } else if (type == 0) {
                                text = textElement.content;
                            } else if (type == 2) {
                                // SimpleDateFormat throws IllegalArgumentException for an invalid
                                // timeType pattern.
                                text = new SimpleDateFormat(textElement.timeType).format(new Date());
                                textElement.content = text;
                            } else if (type == 1) {
                                text = textElement.content;
                            } else if (type == 3) {
                                text = d_2.n();
                                textElement.content = text;
                            } else if (type == 4) {
                                text = d_2.o();
                                textElement.content = text;
                            } else {
                                text = textElement.content;
                            }
                            float ratio = bounds.width() / this.layout.width;
                            Matrix pointMatrix = new Matrix();
                            float[] point = new float[2];
                            boolean templatesEnabled = this.useTemplates;
                            float x = textElement.x;
                            float y = textElement.y;
                            // In template mode, design coordinates go through the same matrix as
                            // the center-cropped bitmap. Otherwise they are scaled by the ratio
                            // and mapped through an identity matrix.
                            if (templatesEnabled) {
                                pointMatrix.set(matrix);
                            } else {
                                x *= ratio;
                                y *= ratio;
                            }
                            pointMatrix.mapPoints(point, new float[]{x, y});
                            Typeface typeface = loadTypeface(textElement.textFont);
                            TextPaint coverTextPaint = this.textPaint;
                            coverTextPaint.setTypeface(typeface);
                            coverTextPaint.setColor(Color.parseColor(textElement.color));
                            // Divides by origin width over current width. An origin of 1080 and a
                            // current width of 540 halve the size; while the two match, the size
                            // is unchanged.
                            coverTextPaint.setTextSize(textSize / (origin.width() / bounds.width()));
                            // Recovers how far the mapping stretched y. Without templates the
                            // point is unchanged, so the factor is 1 and heights and widths are
                            // used as stored.
                            float pointScale = point[1] / y;
                            int textHeight = (int) (textElement.height * pointScale);
                            int textWidth;
                            if (TextUtils.isEmpty(text)) {
                                // Empty text cannot be measured, so the stored width gives its box
                                // a size.
                                textWidth = (int) (textElement.width * pointScale);
                            } else {
                                textWidth = d_2.w(coverTextPaint, text);
                            }
                            int maxWidth = (int) (textElement.maxWidth * pointScale);
                            boolean empty = TextUtils.isEmpty(text);
                            boolean editable = textElement.isEdit;
                            // Shorten edited text with an ellipsis so it fits the maximum width
                            if (!empty && textWidth > maxWidth && type <= 1 && editable && changed) {
                                // Searches from the full length down for the longest prefix that
                                // fits maxWidth, then drops one more character and appends an
                                // ellipsis. If Holid is the first fitting prefix of Holiday, the
                                // result is Holi....
                                try {
                                    if (!TextUtils.isEmpty(text) && text.length() > 0) {
                                        for (int length = text.length(); length > 0; length--) {
                                            if (d_2.w(coverTextPaint, text.substring(0, length)) <= maxWidth
                                                    && length > 1) {
                                                length--;
                                                text = text.substring(0, length) + "...";
                                                break;
                                            }
                                        }
                                    }
                                } catch (StringIndexOutOfBoundsException e) {
                                    // Estimates how many characters fit from the first character's
                                    // width, capped at textLong. maxWidth 100 and a 20 px first
                                    // character give 5, and a textLong of 4 lowers it to 4.
                                    if (!TextUtils.isEmpty(text) && text.length() > 0) {
                                        int count = Math.abs(maxWidth / d_2.w(coverTextPaint, text.substring(0, 1)));
                                        int maxLength = textElement.textLong;
                                        if (count > maxLength) {
                                            count = maxLength;
                                        }
                                        text = text.substring(0, count) + "...";
                                    }
                                }
                            }
                            // Measures again after shortening so the hit box matches the string
                            // actually drawn.
                            if (textWidth > maxWidth) {
                                textWidth = d_2.w(coverTextPaint, text);
                            }
                            RectF textBounds = new RectF();
                            String align = textElement.align;
                            boolean alignLeft = "left".equals(align);
                            int padding = this.textPadding;
                            // The box spans from one and a half text heights above the anchor to
                            // half a height above it, padded on both sides. An anchor y of 500,
                            // height 40 and padding 10 give a top of 430 and a bottom of 490.
                            if (alignLeft) {
                                coverTextPaint.setTextAlign(Paint.Align.LEFT);
                                float pointX = point[0];
                                float pointY = point[1];
                                float pad = padding;
                                textBounds.set(pointX, pointY - textHeight * 1.5F - pad, textWidth + pointX, pointY - textHeight / 2 + pad);
                            } else if ("right".equals(align)) {
                                coverTextPaint.setTextAlign(Paint.Align.RIGHT);
                                float pointX = point[0];
                                float pointY = point[1];
                                float pad = padding;
                                textBounds.set(pointX - textWidth, pointY - textHeight * 1.5F - pad, pointX, pointY - textHeight / 2 + pad);
                            } else {
                                coverTextPaint.setTextAlign(Paint.Align.CENTER);
                                float pointX = point[0];
                                float halfWidth = textWidth / 2;
                                float pointY = point[1];
                                float pad = padding;
                                textBounds.set(pointX - halfWidth, pointY - textHeight * 1.5F - pad, pointX + halfWidth, pointY - textHeight / 2 + pad);
                            }
                            // Layout texts store their rectangle in bounds, which the tap test
                            // checks first.
                            ElementState elementState = new ElementState();
                            elementState.text = textElement;
                            elementState.bounds = textBounds;
                            regions.add(elementState);
                            // The border is drawn only for editable texts, and only while
                            // showBorder is set.
                            if (editable && this.showBorder) {
                                canvas.drawRect(textBounds, highlight);
                                canvas.drawRect(textBounds, this.dashPaint);
                            }
                            if (TextUtils.isEmpty(text) && !this.templateMode) {
                                canvas.drawRect(textBounds, highlight);
                            }
                            // The baseline sits half a text height above the anchor, which is the
                            // box bottom minus the padding: 480 in the example above.
                            canvas.drawText(text, point[0], point[1] - textHeight / 2, coverTextPaint);
                        }
                    }
                }
            }
        }
    }

    // Vertical offset of the element row at the given index
    public final float computeRowOffset(float f, int i) {
        // Sums the scaled height plus the scaled top padding of every element whose layerIndex is
        // below i, then adds the first element's topHeight scaled by the ratio. With f 1080, two
        // earlier 1000x500 rows, padding 20 and ratio 1.5, each adds 540 + 30, giving 1140 plus
        // the top. It requires a non-null layout, and it overwrites elementsHeight.
        this.elementsHeight = 0.0f;
        float ratio = 1.0f;
        float top = 0.0f;
        for (ImageLayer imageLayer : (List<ImageLayer>) this.elements) {
            // The top value is taken from the first element whose topHeight is non-zero; while it
            // stays zero the ratio is set again with the same value.
            if (top == 0.0f) {
                ratio = this.viewBounds.width() / this.layout.width;
                top = imageLayer.topHeight * ratio;
            }
            // Filtering on layerIndex rather than list position makes the result independent of
            // list order.
            if (imageLayer.layerIndex < i) {
                float rowScale = f / imageLayer.bitmapWidth;
                float padding = imageLayer.paddingTop * ratio;
                float height = this.elementsHeight;
                this.elementsHeight = imageLayer.bitmapHeight * rowScale + height + padding;
            }
        }
        return this.elementsHeight + top;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onAlphaChanged(int i) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onLongPressed(MotionEvent motionEvent) {
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    /**
     * Returns the height of the row whose layerIndex equals i, scaled to width f: a 1000x500
     * bitmap at f 1080 gives 540. When no element matches it returns 0, so anchors fall back to
     * the row offset alone.
     */
    public final float computeRowHeight(float f, int i) {
        for (ImageLayer imageLayer : (List<ImageLayer>) this.elements) {
            if (imageLayer.layerIndex == i) {
                float rowScale = f / imageLayer.bitmapWidth;
                return imageLayer.bitmapHeight * rowScale;
            }
        }
        return 0.0f;
    }

    @Override
    public final boolean onTouchUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    /**
     * Builds a load request for the given string, copies the layout width and maxHeight when a
     * layout is set, and links the request back to this layer. Without a layout, those two fields
     * keep whatever ImageLoadRequest gives them by default.
     */
    public final ImageLoadRequest createTextLayer(String str) {
        ImageLoadRequest imageLoadRequest = new ImageLoadRequest(this.context, str, 3, 0);
        Layout2 currentLayout = this.layout;
        if (currentLayout != null) {
            int layoutWidth = currentLayout.width;
            int boundsMaxHeight = this.maxHeight;
            imageLoadRequest.layoutWidth = layoutWidth;
            imageLoadRequest.maxHeight = boundsMaxHeight;
        }
        imageLoadRequest.layer = this;
        return imageLoadRequest;
    }

    /**
     * Empty or default gives the default typeface, DEFAULT_BOLD and BOLD give bold faces, and any
     * other name loads editor_font plus that name from assets. Typeface.createFromAsset throws
     * RuntimeException when the asset cannot be found.
     */
    public final Typeface loadTypeface(String str) {
        if ("default".equals(str) || TextUtils.isEmpty(str)) {
            return Typeface.DEFAULT;
        }
        if ("DEFAULT_BOLD".equals(str)) {
            return Typeface.DEFAULT_BOLD;
        }
        if ("BOLD".equals(str)) {
            // Style 1 is Typeface.BOLD on the sans-serif family.
            return Typeface.create(Typeface.SANS_SERIF, 1);
        }
        return Typeface.createFromAsset(this.assets, "editor_font/" + str);
    }

    /**
     * Hit-tests the tap against regions from the last draw, using strict inequalities so a point
     * exactly on an edge misses. The first region in draw order wins, with bounds checked before
     * clipBounds. A hit on an editable layout text or an image text opens the host's single-line
     * editor. A miss may hand the tap to the splicing selection. The layer always redraws, and the
     * method returns true only on a hit.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        ArrayList regions = this.hitRegions;
        boolean z = false;
        ElementState hit;
        search:
        {
            if (regions != null) {
                for (int i = 0; i < regions.size(); i++) {
                    RectF rectF = ((ElementState) regions.get(i)).bounds;
                    if (rectF != null && x > rectF.left && x < rectF.right && y > rectF.top && y < rectF.bottom) {
                        hit = (ElementState) regions.get(i);
                        break search;
                    }
                    rectF = ((ElementState) regions.get(i)).clipBounds;
                    if (rectF != null && x > rectF.left && x < rectF.right && y > rectF.top && y < rectF.bottom) {
                        hit = (ElementState) regions.get(i);
                        break search;
                    }
                }
            }
            hit = null;
        }
        // A miss clears the selection, so a later updateSelectedText does nothing.
        this.selectedElement = hit;
        if (hit != null) {
            ImageText imageText = hit.image;
            TextElement textElement = hit.text;
            EditorPanelController host = this.editorHost;
            // Non-editable layout texts match but open nothing; the tap is still reported as
            // handled.
            if (host != null && textElement != null && textElement.isEdit) {
                int i2 = textElement.textLong;
                this.maxTextLength = i2;
                PhotoEditorActivity photoEditorActivity = host.activity;
                OperateFragment operateFragment = photoEditorActivity.operateFragment;
                // Removes any open operate panel first so the text editor is not stacked on top of
                // it.
                if (operateFragment != null) {
                    photoEditorActivity.removeOperateFragment(operateFragment);
                    photoEditorActivity.operateFragment = null;
                    photoEditorActivity.showMenu(true);
                }
                String text = textElement.content;
                // The counter always starts at zero whatever the existing text length.
                photoEditorActivity.textCountView.setText("0/" + i2);
                // The length filter caps what can be typed at textLong characters.
                photoEditorActivity.textEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i2)});
                photoEditorActivity.textEditLayout.setAlpha(1.0f);
                photoEditorActivity.textEditLayout.setVisibility(View.VISIBLE);
                photoEditorActivity.textCountView.setVisibility(View.VISIBLE);
                photoEditorActivity.bottomToolbar.setVisibility(View.GONE);
                photoEditorActivity.textEditView.setText("" + text);
                photoEditorActivity.textEditView.setHint(text);
                photoEditorActivity.textEditView.setMaxLines(1);
                photoEditorActivity.textEditView.setSingleLine(true);
                // Puts the cursor at the end, or at the cap for longer text; exceptions from
                // setSelection are swallowed so the editor still opens.
                try {
                    if (text.length() <= i2) {
                        photoEditorActivity.textEditView.setSelection(text.length());
                    } else {
                        photoEditorActivity.textEditView.setSelection(i2);
                    }
                } catch (Exception unused) {
                }
                int type = textElement.contentType;
                // contentType 2 gets a date-time keyboard and 3 the URI text variation; every
                // other type gets plain text.
                if (type == 2) {
                    photoEditorActivity.textEditView.setInputType(InputType.TYPE_CLASS_DATETIME);
                } else if (type == 3) {
                    photoEditorActivity.textEditView.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                } else {
                    photoEditorActivity.textEditView.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                photoEditorActivity.textEditView.setFocusable(true);
                photoEditorActivity.textEditView.setFocusableInTouchMode(true);
                photoEditorActivity.textEditView.requestFocus();
                photoEditorActivity.inputMethodManager.showSoftInput(photoEditorActivity.textEditView, 0);
                // Removes the editor fragment and clears the splicing selection so that panel does
                // not stay visible beside the text editor.
                EditorFragment2 editorFragment = photoEditorActivity.editorFragment;
                if (editorFragment != null) {
                    photoEditorActivity.removeEditorFragment(editorFragment);
                    EditorBorderView splicingLayer = photoEditorActivity.splicingLayer;
                    if (splicingLayer != null) {
                        splicingLayer.clearSelection();
                    }
                    photoEditorActivity.editorFragment = null;
                }
            } else if (host != null && imageText != null) {
                int i3 = imageText.textLong;
                this.maxTextLength = i3;
                PhotoEditorActivity photoEditorActivity2 = host.activity;
                OperateFragment operateFragment = photoEditorActivity2.operateFragment;
                if (operateFragment != null) {
                    photoEditorActivity2.removeOperateFragment(operateFragment);
                    photoEditorActivity2.operateFragment = null;
                    photoEditorActivity2.showMenu(true);
                }
                // Trimming turns the single-space placeholder written by updateSelectedText into
                // an empty field.
                String text = imageText.content.trim();
                photoEditorActivity2.textCountView.setText("0/" + i3);
                photoEditorActivity2.textEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i3)});
                photoEditorActivity2.textEditLayout.setAlpha(1.0f);
                photoEditorActivity2.textEditLayout.setVisibility(View.VISIBLE);
                photoEditorActivity2.textCountView.setVisibility(View.VISIBLE);
                photoEditorActivity2.bottomToolbar.setVisibility(View.GONE);
                photoEditorActivity2.textEditView.setText("" + text);
                photoEditorActivity2.textEditView.setHint(text);
                photoEditorActivity2.textEditView.setMaxLines(1);
                photoEditorActivity2.textEditView.setSingleLine(true);
                try {
                    if (text.length() <= i3) {
                        photoEditorActivity2.textEditView.setSelection(text.length());
                    } else {
                        photoEditorActivity2.textEditView.setSelection(i3);
                    }
                } catch (Exception unused2) {
                }
                photoEditorActivity2.textEditView.setFocusable(true);
                photoEditorActivity2.textEditView.setFocusableInTouchMode(true);
                photoEditorActivity2.textEditView.requestFocus();
                photoEditorActivity2.inputMethodManager.showSoftInput(photoEditorActivity2.textEditView, 0);
                EditorFragment2 editorFragment = photoEditorActivity2.editorFragment;
                if (editorFragment != null) {
                    photoEditorActivity2.removeEditorFragment(editorFragment);
                    EditorBorderView splicingLayer = photoEditorActivity2.splicingLayer;
                    if (splicingLayer != null) {
                        splicingLayer.clearSelection();
                    }
                    photoEditorActivity2.editorFragment = null;
                }
            }
            z = true;
        } else {
            // A tap outside every text re-selects the splicing layer's current item, but only when
            // the host is in splicing mode and item selection is enabled.
            EditorPanelController host = this.editorHost;
            if (host != null) {
                PhotoEditorActivity photoEditorActivity = host.activity;
                if (photoEditorActivity.splicingMode) {
                    EditorBorderView splicingLayer = photoEditorActivity.splicingLayer;
                    if (splicingLayer != null && photoEditorActivity.itemSelectable) {
                        photoEditorActivity.selectedCell = splicingLayer.getSelectedItem();
                        photoEditorActivity.onItemSelected(photoEditorActivity.splicingLayer.getSelectedItem());
                    }
                }
            }
        }
        invalidateLayer();
        return z;
    }

    /**
     * Copies the first rectangle into viewBounds before the base layout runs, so the next draw
     * scales against the new width; it always returns false.
     */
    @Override
    public final boolean onLayout(RectF rectF, RectF rectF2, RectF rectF3, boolean z) {
        if (!(rectF == null || this.viewBounds == null)) {
            this.viewBounds.set(rectF);
        }
        super.onLayout(rectF, rectF2, rectF3, z);
        return false;
    }

    /**
     * Reports a fixed priority of 3 to the host.
     */
    @Override
    public final int getPriority() {
        return 3;
    }
}
