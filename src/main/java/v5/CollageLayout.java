/*
 * Holds one collage layout: its id, size, lists of image, text and path elements, and an index of
 * components by class. add files any object under its runtime class in a ComponentList created on
 * first use. serialize writes the layout as a named JSON object containing the three element
 * lists.
 */
package v5;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.fenvaro.lib.photos.editor.view.ComponentList;
import json.JsonSerializable;
public final class CollageLayout implements JsonSerializable {
    public final int id;
    public String description;
    public String label;
    public int width;
    public int height;
    /**
     * Maps each item's exact class to the ComponentList of items of that class, so subclasses get
     * their own list.
     */
    public final HashMap itemsByType;
    public final ArrayList images;
    public final ArrayList texts;
    public final ArrayList paths;

    public CollageLayout(int id) {
        this.images = new ArrayList();
        this.texts = new ArrayList();
        this.paths = new ArrayList();
        this.id = id;
        this.itemsByType = new HashMap();
    }

    /**
     * A null item throws at getClass.
     */
    public final void add(int index, Object item) {
        Class itemClass = item.getClass();
        ComponentList itemsList = (ComponentList) this.itemsByType.get(itemClass);
        if (itemsList == null) {
            itemsList = new ComponentList();
            this.itemsByType.put(itemClass, itemsList);
        }

        itemsList.put(index, item);
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
        // A name is written first, so the writer must already be inside an open object.
        writer.name("Layout");
        writer.beginObject();
        writer.name("Id");
        writer.value((long)this.id);
        writer.name("Width");
        writer.value((long)this.width);
        writer.name("Height");
        writer.value((long)this.height);
        // The Image, Text and PathShape arrays are written when there is at least one element of
        // any kind. An empty layout outputs only Id, Width and Height.
        if (this.images.size() > 0 || this.texts.size() > 0 || this.paths.size() > 0) {
            // All three arrays are written once any list has an element: one image and no text
            // give Image with one object, Text [] and PathShape [].
            writer.name("Image");
            writer.beginArray();

            for (Object image : this.images) {
                // Each list must hold only its own element type, or the cast throws partway
                // through the output.
                ImageElement imageEl = (ImageElement) image;
                imageEl.serialize(writer);
            }

            writer.endArray();
            writer.name("Text");
            writer.beginArray();

            for (Object text : this.texts) {
                TextElement textEl = (TextElement) text;
                textEl.serialize(writer);
            }

            writer.endArray();
            writer.name("PathShape");
            writer.beginArray();

            for (Object pathEl : this.paths) {
                PathShape pathShape = (PathShape) pathEl;
                pathShape.serialize(writer);
            }

            writer.endArray();
        }

        writer.endObject();
    }
}
