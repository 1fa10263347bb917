/*
 * Writes a picture's filters as a JSON array named PRESETS, with one object for each FilterParams
 * filter.
 */
package app.editor.effect;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import filter.FilterBase;
import filter.FilterParams;

/** The filters applied to one picture of a layout, written with it as PRESETS. */
public final class EffectData {
    public final ArrayList<FilterBase> filters = new ArrayList<>();

    public void serialize(JsonWriter writer) throws IOException {
        // name() needs an open object, so the caller must already have begun one on the writer.
        writer.name("PRESETS");
        writer.beginArray();
        for (FilterBase filter : filters) {
            // Filters that are not FilterParams write nothing, so the array may be shorter than
            // filters or empty. Each object gets ProcessType 2 before the filter's own parameters.
            if (filter instanceof FilterParams) {
                writer.beginObject();
                writer.name("ProcessType").value(2);
                ((FilterParams) filter).writeParameters(writer);
                writer.endObject();
            }
        }
        writer.endArray();
    }
}
