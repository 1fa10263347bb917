package imagecache;

import java.util.HashMap;

/** Bitmaps loaded from a path or URL, by path, held softly so memory pressure can drop them. */
public final class ColorPickerCallback {
    public static final HashMap cache = new HashMap();

    private ColorPickerCallback() {
    }
}
