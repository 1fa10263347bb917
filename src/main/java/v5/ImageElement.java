/*
 * Image element of a layout, holding only the shared placement fields as type 0.
 */
package v5;

import android.util.JsonWriter;

import java.io.IOException;

public final class ImageElement extends SceneElement {
    public ImageElement(int id, float x, float y, float rotate, float width, float height) {
        super(id, x, y, rotate, width, height, 0);
    }

    @Override
    public void serialize(final JsonWriter writer) throws IOException {
        writer.beginObject();
        // The base writes fields only, so this method supplies the enclosing object.
        super.serialize(writer);
        writer.endObject();
    }
}
