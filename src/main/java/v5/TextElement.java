/*
 * Text element of a layout, adding size, color, font, content, alignment, width limit and edit
 * flags to the shared placement fields. content and changed stay mutable after construction.
 * serialize writes one JSON object with the base fields first and these after them.
 */
package v5;

import android.util.JsonWriter;

import java.io.IOException;

public final class TextElement extends SceneElement {
    public final int size;
    public final String color;
    public final String font;
    public String content;
    public final int contentType;
    public final String timeType;
    public final int textLong;
    public final String align;
    public final boolean editable;
    public boolean changed;
    public final int maxWidth;

    public TextElement(int id, float x, float y, float rotate, float width, float height, int size, String color, String font, String content, int contentType, String timeType,
                       int textLong, String align, boolean editable, boolean changed, int maxWidth) {
        // Always built as type 0.
        super(id, x, y, rotate, width, height,0);
        this.size = size;
        this.color = color;
        this.font = font;
        this.content = content;
        this.contentType = contentType;
        this.timeType = timeType;
        this.textLong = textLong;
        this.align = align;
        this.editable = editable;
        this.changed = changed;
        this.maxWidth = maxWidth;
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        super.serialize(writer);
        writer.name("Size");
        writer.value(this.size);
        writer.name("Color");
        // JsonWriter writes a null string as JSON null.
        writer.value(this.color);
        // Keys differ from field names here: font becomes TextFont, editable becomes IsEdit and
        // changed becomes IsChange.
        writer.name("TextFont");
        writer.value(this.font);
        writer.name("Content");
        writer.value(this.content);
        writer.name("TimeType");
        writer.value(this.timeType);
        writer.name("ContentType");
        writer.value((long)this.contentType);
        writer.name("TextLong");
        writer.value((long)this.textLong);
        writer.name("Align");
        writer.value(this.align);
        writer.name("IsEdit");
        writer.value(this.editable);
        writer.name("IsChange");
        writer.value(this.changed);
        writer.name("MaxWidth");
        writer.value((long)this.maxWidth);
        writer.endObject();
    }
}
