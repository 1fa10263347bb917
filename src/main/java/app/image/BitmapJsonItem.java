/*
 * Wraps a JsonSource and a Bitmap as a pipeline fragment built in the JsonContext.Final context;
 * serialize writes nothing, so neither value reaches the JSON output.
 */
package app.image;

import android.graphics.Bitmap;
import android.util.JsonWriter;

import app.pipeline.PipelineFragmentBase;

import task.JsonContext;
import task.JsonSource;

public final class BitmapJsonItem extends PipelineFragmentBase {
    public final JsonSource source;
    public final Bitmap bitmap;

    public BitmapJsonItem(JsonSource source, Bitmap bitmap) {
        super(JsonContext.Final);
        this.source = source;
        this.bitmap = bitmap;
    }

    @Override
    public final void serialize(JsonWriter jsonWriter) {
    }
}
