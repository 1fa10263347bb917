package app.editor.layout;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/** A free layout: the places of its pictures, and its thumbnail (a path or url) in the layouts list. */
public final class PlacementTemplate {
    public String name;
    public String thumbnail;
    public final ArrayList<Placement> placements = new ArrayList<>();

    public String getThumbnail() {
        return thumbnail;
    }

    public void serialize(JsonWriter writer) throws IOException {
        writer.name("FreeLayout");
        writer.value(name);
    }
}
