/*
 * Lays out and draws an editable text with StaticLayout and holds the style values that the text
 * panel reads and writes. The setters change the text or paints and then call refresh. refresh
 * rebuilds the layout before notifying the layer, so contentWidth and contentHeight follow the new
 * text and size. drawItem paints, centred on the origin, an optional rounded background, then an
 * outline pass and then the fill. writeExtra adds the text, font, colour and size to the saved
 * state.
 */
package app.mirror;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.JsonWriter;

import java.io.IOException;

import model.TextAttributes;
import model.TextColorSetting;

/** A text on the photo, drawn with its font, colour, stroke, shadow and background. */
public final class TextElement extends ImageController {
    /** The font and background picked in the text panel's lists. */
    public static final class Style {
        /**
         * "default" selects Typeface.DEFAULT in loadTypeface.
         */
        public String font = "default";
        public int backgroundIndex;
    }

    public final Context context;
    public SpannableStringBuilder text;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Style textStyle = new Style();
    public TextAttributes attributes = new TextAttributes();
    public TextColorSetting textColorSetting = new TextColorSetting();
    public String fontName = "default";
    public String font = "default";
    public String dateFormat;
    /**
     * Drives the paints' size in updateLayout and the background padding in drawItem.
     */
    public float textSize = 64f;
    public float baseTextSize = 64f;
    public float letterSpacing;
    public float lineSpacing;
    public float spacingScale;
    public int textAlpha = 255;
    public int bgAlpha = 255;
    public int bgIndex;
    public int backgroundIndex;
    public int shadowColor = Color.TRANSPARENT;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    public float baseWidth;
    /**
     * Added, truncated to an int, to the measured width of the widest line.
     */
    public float extraWidth;
    public float placeholderWidth;
    public float textHeight;
    public int maxLength = 100;
    public int absorbTarget;
    public boolean bgAlphaChanged;
    public boolean shadowChanged;
    public boolean gradientEnabled;
    public boolean absorbEnabled;
    public boolean absorbPicked;
    public boolean changed;
    private StaticLayout layout;

    public TextElement(Context context, CharSequence text) {
        super(null);
        this.context = context;
        // A null text becomes empty, which updateLayout lays out as a single space.
        this.text = new SpannableStringBuilder(text == null ? "" : text);
        textPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.TRANSPARENT);
        bgPaint.setColor(Color.TRANSPARENT);
        // Built here so the content size is known before the first draw or hit test.
        updateLayout();
    }

    public void setText(CharSequence value) {
        text = new SpannableStringBuilder(value == null ? "" : value);
        changed = true;
        updateLayout();
        refresh();
    }

    /** Rebuilds the text layout from the text and the paints; sets the content size. */
    public void updateLayout() {
        // Both paints get the same size so the outline pass lines up with the fill glyph for
        // glyph.
        textPaint.setTextSize(textSize);
        strokePaint.setTextSize(textSize);
        textPaint.setAlpha(textAlpha);
        // An empty text is laid out as one space so the item keeps the height of one line.
        CharSequence shown = TextUtils.isEmpty(text) ? " " : text;
        int width = 0;
        // The width is the widest line, split at newlines so the layout does not wrap; -1 keeps
        // trailing empty lines. Lines measuring 120.3 and 80 give 121.
        for (String line : shown.toString().split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        // The width is kept at 1 or more.
        width = Math.max(1, width + (int) extraWidth);
        // Alignment defaults to centre. lineSpacing is added as extra pixels between lines, with a
        // multiplier of 1.
        layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), textPaint, width)
                .setAlignment(attributes.alignment == null ? Layout.Alignment.ALIGN_CENTER : attributes.alignment)
                .setLineSpacing(lineSpacing, 1f)
                .build();
        contentWidth = width;
        contentHeight = layout.getHeight();
        textHeight = contentHeight;
    }

    public void updateBounds() {
        updateLayout();
    }

    @Override
    public void refresh() {
        // Relayout comes first so the layer redraws at the new size.
        updateLayout();
        super.refresh();
    }

    /** A font of the font list (editor_font/font.json), named by its asset path as the list's rows load it. */
    public Typeface loadTypeface(String name) {
        // An empty or "default" name, or an asset that fails to load, gives the system default
        // typeface.
        if (TextUtils.isEmpty(name) || "default".equals(name)) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), name);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    public void setTypeface(String name) {
        // The same name is stored in three fields, read by the panel, getTextData and writeExtra.
        fontName = font = textStyle.font = name;
        Typeface typeface = loadTypeface(name);
        textPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
        refresh();
    }

    public void setBackgroundStyle(int index) {
        bgIndex = backgroundIndex = textStyle.backgroundIndex = index;
        refresh();
    }

    public void applyTextColor(TextColorSetting setting) {
        // A missing setting or colour string does nothing. An unreadable string keeps the old
        // paint colour and skips refresh, but textColorSetting has already been replaced.
        if (setting != null && !TextUtils.isEmpty(setting.colorValue)) {
            textColorSetting = setting;
            try {
                textPaint.setColor(Color.parseColor(setting.colorValue));
            } catch (IllegalArgumentException ignored) {
                return;
            }
            // setColor takes the alpha of the parsed colour, so textAlpha is applied again.
            textPaint.setAlpha(textAlpha);
            refresh();
        }
    }

    /** The text's current style, for the text panel to show. */
    public TextAttributes getTextData() {
        attributes.fontName = fontName;
        // Reported as opaque, because opacity is reported separately in textAlpha.
        attributes.textColor = textPaint.getColor() | 0xFF000000;
        attributes.textAlpha = textAlpha;
        attributes.strokeColor = strokePaint.getColor();
        attributes.strokeWidth = strokePaint.getStrokeWidth();
        attributes.bgColor = bgPaint.getColor();
        attributes.bgAlpha = bgAlpha;
        attributes.bgIndex = bgIndex;
        attributes.shadowColor = shadowColor;
        // Shadow offsets are reported halved, so a shadowDx of 6 shows as 3.
        attributes.shadowX = shadowDx / 2f;
        attributes.shadowY = shadowDy / 2f;
        attributes.shadowRadius = shadowRadius;
        attributes.lineSpacing = lineSpacing;
        return attributes;
    }

    @Override
    protected void drawItem(Canvas canvas) {
        if (layout == null) {
            return;
        }
        float left = -contentWidth / 2f;
        float top = -contentHeight / 2f;
        if (Color.alpha(bgPaint.getColor()) != 0) {
            // A quarter of the text size is used as both the margin and the corner radius. Size 64
            // gives 16.
            float pad = textSize / 4f;
            // Because the content is centred, -left and -top are the right and bottom edges.
            canvas.drawRoundRect(new RectF(left - pad, top - pad, -left + pad, -top + pad), pad, pad, bgPaint);
        }
        canvas.save();
        canvas.translate(left, top);
        if (strokePaint.getStrokeWidth() > 0 && Color.alpha(strokePaint.getColor()) != 0) {
            // The layout always draws with textPaint. strokePaint is copied into it for one
            // outline pass and the saved copy is restored, so the fill is drawn over the outline.
            TextPaint saved = new TextPaint(textPaint);
            textPaint.set(strokePaint);
            layout.draw(canvas);
            textPaint.set(saved);
        }
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void writeExtra(JsonWriter writer) throws IOException {
        // The text, font name, colour with alpha, and size are written after the base position,
        // scale and rotation.
        writer.name("text").value(text.toString());
        writer.name("font").value(fontName);
        writer.name("color").value(textPaint.getColor());
        writer.name("size").value(textSize);
    }
}
