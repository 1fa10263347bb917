/*
 * A splicing template: canvas size, top and bottom band heights, background, lists of image, text
 * and path-shape elements, and a registry of components grouped by class. serialize writes a named
 * Layout member rather than a bare object, so the caller must already have an object open on the
 * writer. The layout name, hidden, useTemplates and components are kept only in memory and are
 * never serialised.
 */
package splicing.model;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.fenvaro.lib.photos.editor.view.ComponentList;
import json.JsonSerializable;

public final class Layout2 implements JsonSerializable {
    public final int id;
    public String layoutName;
    public int width, height;
    public float topHeight, bottomHeight;
    public boolean hidden = false;
    public boolean useTemplates;
    public String backgroundColor = "#ffffff";
    public String backgroundImage = "";
    public final ArrayList images = new ArrayList<>();
    public final ArrayList texts = new ArrayList<>();
    public final ArrayList pathShapes = new ArrayList<>();

    public Layout2(int paramTemplateId) {
        id = paramTemplateId;
        // The registry is built here even though its field is declared at the end of the class.
        components = new HashMap<>();
    }

    public final String getAssetUrl() {
        // The name is appended as is, so a null layoutName produces a path ending in null.
        return "file:///android_asset/editor_splicing/layouts2/" + layoutName;
    }

    public final void putComponent(int componentType, Object component) {
        // A null component throws NullPointerException here.
        Class cls = component.getClass();
        final HashMap map = components;
        ComponentList list = (ComponentList)map.get(cls);
        // The first component of a class creates its list and later ones join it. Example: two
        // ImageElement components share one ComponentList, while a TextElement gets its own.
        if (list == null) map.put(cls, list = new ComponentList());
        list.put(componentType, component);
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        // Calling name first needs an enclosing object already open on the writer, or JsonWriter
        // throws IllegalStateException.
        writer.name("Layout").beginObject();
        writer.name("Id").value(id);
        writer.name("Width").value(width);
        writer.name("Height").value(height);
        writer.name("BackgroundColor").value(backgroundColor);
        writer.name("BackgroundImage").value(backgroundImage);
        writer.name("TopHeight").value(topHeight);
        writer.name("BottomHeight").value(bottomHeight);
        writer.name("Image").beginArray();
        // The raw lists are cast while iterating, so a wrong element type fails only when written.
        for (ImageElement e : (ArrayList<ImageElement>) images) e.serialize(writer);
        writer.endArray();
        writer.name("Text").beginArray();
        for (TextElement e : (ArrayList<TextElement>) texts) e.serialize(writer);
        writer.endArray();
        writer.name("PathShape").beginArray();
        for (PathShape e : (ArrayList<PathShape>) pathShapes) e.serialize(writer);
        writer.endArray();
        writer.endObject();
    }
    
    /**
     * Keys are runtime classes and values are ComponentList instances, filled only through
     * putComponent.
     */
    public final HashMap components;
}
