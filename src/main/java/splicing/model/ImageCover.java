/*
 * Immutable cover-image settings for one image slot, written as a single JSON object. ImageElement
 * writes a list of these into its ImageCover array. Each field goes straight to the writer under a
 * fixed key, such as coverRotate under ImageCoverRotate.
 */
package splicing.model;

import android.util.JsonWriter;

import java.io.IOException;

import json.JsonSerializable;

public final class ImageCover implements JsonSerializable {
    public final String imageIcon;
    public final String imageAlign;
    public final int coverRotate;
    public final float marginLeft;
    public final float marginRight;
    public final float marginTop;
    public final String special;

    public ImageCover(String imageIcon, String imageAlign, int coverRotate,
                      float marginLeft, float marginRight, float marginTop, String special) {
        this.imageIcon = imageIcon;
        this.imageAlign = imageAlign;
        this.coverRotate = coverRotate;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.special = special;
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("ImageIcon").value(imageIcon);
        writer.name("ImageAlign").value(imageAlign);
        writer.name("ImageCoverRotate").value(coverRotate);
        // Floats widen to double here; a NaN or infinite margin makes a non-lenient JsonWriter
        // throw IllegalArgumentException.
        writer.name("MarginLeft").value(marginLeft);
        writer.name("MarginRight").value(marginRight);
        writer.name("MarginTop").value(marginTop);
        // JsonWriter writes a null String as JSON null, so a missing special still gives a Special
        // key.
        writer.name("Special").value(special);
        writer.endObject();
    }

}
