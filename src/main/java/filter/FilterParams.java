/*
 * Holds every setting of one filter edit, with a 0 to 100 range, and writes them out as JSON. The
 * tone curve lives in a ToneCurve whose three colour arrays are optional. writeParameters turns
 * the whole state into one nested object for a caller that already has a JSON object open.
 */
package filter;

import effect.EffectId;

import android.util.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class FilterParams extends FilterBase {
    public ToneCurve curve = new ToneCurve();
    public float extra = 0.0f;
    public float radius = 0.0f;
    public float amountSize = 0.0f;
    public float grainSize = 0.0f;
    public float gradientRadius = 0.0f;
    public int lutIndex = 0;
    /**
     * Both touch coordinates start at -1 and are written exactly as stored.
     */
    public float touchX = -1.0f;
    public float touchY = -1.0f;
    public boolean useSketch = false;
    public boolean colorSketch = false;

    public FilterParams() {
        super(EffectId.ORIGINAL, 100.0f, 0.0f);
    }

    /**
     * Writes "PARAMETER": {...} with the keys in a fixed order. JsonWriter allows name() only
     * inside an object, so the caller must call beginObject before this and close the object after
     * it. The extra field is not written. An IOException from the writer passes through unchanged.
     */
    public final void writeParameters(JsonWriter jsonWriter) throws IOException {
        Intrinsics.checkNotNull(jsonWriter);
        jsonWriter.name("PARAMETER");
        jsonWriter.beginObject();
        jsonWriter.name("filterId");
        jsonWriter.value(filterId.getId());
        jsonWriter.name("intensity");
        jsonWriter.value(Float.valueOf(this.intensity));
        jsonWriter.name("maxValue");
        jsonWriter.value(Float.valueOf(this.maxValue));
        jsonWriter.name("minValue");
        jsonWriter.value(Float.valueOf(this.minValue));
        // lutIndex is stored under the key "Lut", not under its field name.
        jsonWriter.name("Lut");
        jsonWriter.value(this.lutIndex);
        jsonWriter.name("useSketch");
        jsonWriter.value(this.useSketch);
        jsonWriter.name("colorSketch");
        jsonWriter.value(this.colorSketch);
        jsonWriter.name("radius");
        jsonWriter.value(Float.valueOf(this.radius));
        jsonWriter.name("gradientRadius");
        jsonWriter.value(Float.valueOf(this.gradientRadius));
        jsonWriter.name("touchX");
        jsonWriter.value(Float.valueOf(this.touchX));
        jsonWriter.name("touchY");
        jsonWriter.value(Float.valueOf(this.touchY));
        jsonWriter.name("grainSize");
        jsonWriter.value(Float.valueOf(this.grainSize));
        jsonWriter.name("amountSize");
        jsonWriter.value(Float.valueOf(this.amountSize));
        // The curve is always written as an object. When all three arrays are null, as in a
        // default ToneCurve, it is written as {}.
        jsonWriter.name("curve");
        ToneCurve toneCurve = this.curve;
        jsonWriter.beginObject();
        if (toneCurve.redCurve != null) {
            jsonWriter.name("r");
            jsonWriter.beginArray();
            int[] redValues = toneCurve.redCurve;
            Intrinsics.checkNotNull(redValues);
            // Each value is wrapped in its own object: red values {0, 128, 255} become
            // "r":[{"value":0},{"value":128},{"value":255}].
            for (int value : redValues) {
                jsonWriter.beginObject();
                jsonWriter.name("value");
                jsonWriter.value(value);
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
        }
        if (toneCurve.greenCurve != null) {
            jsonWriter.name("g");
            jsonWriter.beginArray();
            int[] greenValues = toneCurve.greenCurve;
            Intrinsics.checkNotNull(greenValues);
            for (int value : greenValues) {
                jsonWriter.beginObject();
                jsonWriter.name("value");
                jsonWriter.value(value);
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
        }
        if (toneCurve.blueCurve != null) {
            jsonWriter.name("b");
            jsonWriter.beginArray();
            int[] blueValues = toneCurve.blueCurve;
            Intrinsics.checkNotNull(blueValues);
            for (int value : blueValues) {
                jsonWriter.beginObject();
                jsonWriter.name("value");
                jsonWriter.value(value);
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
        // Closes the PARAMETER object; the line before it closed the curve object.
        jsonWriter.endObject();
    }
}
