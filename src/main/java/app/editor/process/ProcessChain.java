/*
 * Holds the items of one render pass and runs them in order on the calling thread; each item
 * loads, filters and delivers its own picture.
 */
package app.editor.process;

import android.content.Context;
import android.net.Uri;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.pipeline.PipelineFragmentBase;

/** A render task made of pictures to read, filter and hand to the items that show them. */
public class ProcessChain extends PipelineFragmentBase {
    public final Uri uri;
    public Object layer;
    public final ArrayList<ProcessItem> items = new ArrayList<>();

    public ProcessChain(JsonContext context, Uri uri) {
        super(context);
        this.uri = uri;
    }

    public void add(ProcessItem item) {
        items.add(item);
    }

    public void run(Context context) {
        // Iterates over a copy, so items added to the list during delivery don't break the loop;
        // they run on the next call.
        for (ProcessItem item : new ArrayList<>(items)) {
            item.deliver(item.render(context));
        }
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
        // Saves only each item's uri string, with an empty string for a null uri; the chain's own
        // uri and layer are not written.
        writer.beginArray();
        for (ProcessItem item : items) {
            writer.value(item.uri == null ? "" : item.uri.toString());
        }
        writer.endArray();
    }
}
