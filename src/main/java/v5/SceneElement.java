/*
 * Base for layout elements that hold an id, position, rotation and size, all fixed at
 * construction, and write them as Id, X, Y, Rotate, Width and Height. serialize writes no braces,
 * so each subclass opens and closes the object around it and appends its own fields.
 */
package v5;

import android.util.JsonWriter;

import java.io.IOException;

import json.JsonSerializable;
public abstract class SceneElement implements JsonSerializable {
    public final int id;
    public final float x;
    public final float y;
    public final float rotate;
    public final float width;
    public final float height;

    /**
     * Both the constructor and serialize treat every type value alike; the subclasses shown pass
     * 0.
     */
    public final int type;

    public SceneElement(int id, float x, float y, float rotate, float width, float height, int type) {
        this.type = type;
        switch (type){
            case 0:
                this.id = id;
                this.x = x;
                this.y = y;
                this.rotate = rotate;
                this.width = width;
                this.height = height;
                break;
            default:
                this.id = id;
                this.x = x;
                this.y = y;
                this.rotate = rotate;
                this.width = width;
                this.height = height;
        }
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
        switch (type){
            case 0:
                writer.name("Id");
                writer.value(id);
                writer.name("X");
                // Floats go through JsonWriter's double overload, which rejects NaN and infinite
                // values unless the writer is lenient.
                writer.value(x);
                writer.name("Y");
                writer.value(y);
                writer.name("Rotate");
                writer.value(rotate);
                writer.name("Width");
                writer.value(width);
                writer.name("Height");
                writer.value(height);
                break;
            default:
                writer.name("Id");
                writer.value(id);
                writer.name("X");
                writer.value(x);
                writer.name("Y");
                writer.value(y);
                writer.name("Rotate");
                writer.value(rotate);
                writer.name("Width");
                writer.value(width);
                writer.name("Height");
                writer.value(height);
        }
    }
}
