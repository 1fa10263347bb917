/*
 * A text item in a splicing layout, a SceneElement built with type argument 1 like ImageElement,
 * carrying font, colour, size, content, a time type and width limits. Only content and isChange
 * can be reassigned after construction. serialize opens its own object, lets SceneElement write
 * its fields inside it, then appends its own keys in a fixed order.
 */
package splicing.model;

import android.util.JsonWriter;

import java.io.IOException;

import v5.SceneElement;

public final class TextElement extends SceneElement {
    public final int size;
    public final String color;
    public final String textFont;
    public String content;
    public final int contentType;
    public final String timeType;
    public final int maxWidth;
    public final int textLong;
    public final String align;
    public final boolean isEdit;
    public boolean isChange;

    /**
     * tsize is stored as size, and maxWidth comes last even though it is declared before textLong.
     */
    public TextElement(int zOrder, float left, float top, float right, float bottom, float officeWidth, int tsize, String color, String textFont, String content, int contentType, String timeType, int textLong, String align, boolean isEdit, boolean isChange, int maxWidth) {
        super(zOrder, left, top, right, bottom, officeWidth, 1);
        this.size = tsize;
        this.color = color;
        this.textFont = textFont;
        this.content = content;
        this.contentType = contentType;
        this.timeType = timeType;
        this.textLong = textLong;
        this.align = align;
        this.isEdit = isEdit;
        this.isChange = isChange;
        this.maxWidth = maxWidth;
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        super.serialize(writer);
        writer.name("Size").value(size);
        writer.name("Color").value(color);
        writer.name("TextFont").value(textFont);
        // A null content is written as JSON null.
        writer.name("Content").value(content);
        writer.name("TimeType").value(timeType);
        writer.name("ContentType").value(contentType);
        writer.name("TextLong").value(textLong);
        writer.name("Align").value(align);
        writer.name("IsEdit").value(isEdit);
        // isChange is the one flag here that can change after construction, and its current value
        // is what gets written.
        writer.name("IsChange").value(isChange);
        writer.name("MaxWidth").value(maxWidth);
        writer.endObject();
    }


}
