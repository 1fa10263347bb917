/*
 * A text block placed on an image slot, written by ImageElement into its ImageText array. Only
 * content and changed can be reassigned after construction; every other field is fixed. Most keys
 * carry an ImageText prefix, but ImageContent, IsImageChange and the lower-case imageTextId do
 * not.
 */
package splicing.model;

import android.util.JsonWriter;

import java.io.IOException;

import json.JsonSerializable;

public final class ImageText implements JsonSerializable {
    /**
     * Left non-final so the text can be replaced after the element is built.
     */
    public String content;
    public final String textAlign;
    public final String textColor;
    public final float textSize;
    /**
     * Written out as IsImageChange.
     */
    public boolean changed;
    public final String textFont;
    public final float maxWidth;
    public final float height;
    public final int textLong;
    public final float marginLeft;
    public final float marginTop;
    public final String positionAlign;
    public final int textId;
    public final int contentType;
    public final String special;

    /**
     * The parameter position is stored as positionAlign and written as ImageTextPositionAlign.
     */
    public ImageText(int textId, String content, String textAlign, String textColor, float textSize,
                     boolean changed, String textFont, float maxWidth, float height, int textLong,
                     float marginLeft, float marginTop, String position, int contentType, String special) {
        this.textId = textId;
        this.content = content;
        this.textAlign = textAlign;
        this.textColor = textColor;
        this.textSize = textSize;
        this.changed = changed;
        this.textFont = textFont;
        this.maxWidth = maxWidth;
        this.height = height;
        this.textLong = textLong;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.positionAlign = position;
        this.contentType = contentType;
        this.special = special;
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("ImageContent").value(content);
        writer.name("ImageTextAlign").value(textAlign);
        writer.name("ImageTextColor").value(textColor);
        // The float widens to double; a non-finite size makes a non-lenient writer throw.
        writer.name("ImageTextSize").value(textSize);
        writer.name("IsImageChange").value(changed);
        writer.name("ImageTextFont").value(textFont);
        // Height, textLong and maxWidth are written in a different order than the constructor
        // takes them.
        writer.name("ImageTextHeight").value(height);
        writer.name("ImageTextLong").value(textLong);
        writer.name("ImageTextMaxWidth").value(maxWidth);
        writer.name("ImageTextMarginLeft").value(marginLeft);
        writer.name("ImageTextMarginTop").value(marginTop);
        writer.name("ImageTextPositionAlign").value(positionAlign);
        writer.name("imageTextId").value(textId);
        writer.name("ImageTextContentType").value(contentType);
        // A null special is written as JSON null, not left out.
        writer.name("ImageTextSpecial").value(special);
        writer.endObject();
    }

}
