package app.editor.layout;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/** A free layout: the places of its pictures. */
public final class PlacementTemplate {
    public String name;
    public final ArrayList<Placement> placements = new ArrayList<>();

    public void serialize(JsonWriter writer) throws IOException {
        writer.name("FreeLayout");
        writer.value(name);
    }
}
