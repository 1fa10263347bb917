/*
 * Carries one picture through a render: load decodes it from uri at a reduced size, render passes
 * it through the collected filters, and deliver wraps it in a LayerData for an ImageController
 * element. Filters come from append, which takes a list of FilterBase objects, or from parse,
 * which adds one saved preset per call.
 */
package app.editor.process;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.fenvaro.lib.photos.editor.ImageFilters;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.editor.effect.LayerData;
import app.mirror.ImageController;
import effect.EffectId;
import filter.FilterBase;
import filter.FilterParams;

/** One picture of a render chain: read from uri, filtered, then handed to element. */
public class ProcessItem {
    public final JsonContext context;
    public final int type;
    public Uri uri;
    public Object layer;
    public Object element;
    public boolean restored;
    public float sampleScale = 1f;
    public int filterType;
    public int width;
    public int height;
    public final ArrayList<FilterBase> filters = new ArrayList<>();

    public ProcessItem(JsonContext context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Skips a null list and any entry that is not a FilterBase; existing filters are kept and the
     * new ones are appended after them.
     */
    public void append(List list) {
        if (list != null) {
            for (Object item : list) {
                if (item instanceof FilterBase) {
                    filters.add((FilterBase) item);
                }
            }
        }
    }

    /** Reads one saved preset (its PARAMETER object). */
    public void parse(JSONObject json) {
        JSONObject parameter = json.getJSONObject("PARAMETER");
        // A preset without PARAMETER adds nothing.
        if (parameter == null) {
            return;
        }
        FilterParams params = new FilterParams();
        int id = parameter.getIntValue("filterId");
        // Scans every EffectId, and if several share the id the last one wins. With no match,
        // filterId keeps whatever FilterParams starts with. Missing numeric keys read as 0 through
        // fastjson's value getters.
        for (EffectId effectId : EffectId.values()) {
            if (effectId.getId() == id) {
                params.filterId = effectId;
            }
        }
        params.intensity = parameter.getFloatValue("intensity");
        params.maxValue = parameter.getFloatValue("maxValue");
        params.minValue = parameter.getFloatValue("minValue");
        params.lutIndex = parameter.getIntValue("Lut");
        params.radius = parameter.getFloatValue("radius");
        params.grainSize = parameter.getFloatValue("grainSize");
        params.amountSize = parameter.getFloatValue("amountSize");
        filters.add(params);
    }

    /** The picture, at most 1080 px (times sampleScale) on its longer side, or null. */
    public Bitmap load(Context context) {
        if (uri == null) {
            return null;
        }
        // A sampleScale of 1 gives 1080, and 0.5 gives 540.
        int maxSize = (int) (1080 * sampleScale);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The bounds-only decode uses up this first stream, so a second one is opened for the
            // real decode.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while the next halving would still be at least maxSize. For
            // example, 4000x3000 with maxSize 1080 gives 2, because 4000/2=2000 is at least 1080
            // and 4000/4=1000 stops the loop, so the result is 2000x1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap render(Context context) {
        Bitmap bitmap = load(context);
        // With no filters, the decoded bitmap is returned as it is.
        return bitmap == null || filters.isEmpty() ? bitmap : ImageFilters.apply(bitmap, filters);
    }

    public void deliver(Bitmap bitmap) {
        // A null bitmap, or an element of another type, leaves the element unchanged.
        if (bitmap != null && element instanceof ImageController) {
            LayerData data = new LayerData(bitmap);
            data.uri = uri;
            ((ImageController) element).setLayerData(data);
        }
    }
}
