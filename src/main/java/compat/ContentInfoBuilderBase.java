// ContentInfoCompat's builder before API 31: keeps the clip and its source.
package compat;

import android.content.ClipData;

public class ContentInfoBuilderBase {
    public final ClipData clip;
    public final int source;

    public ContentInfoBuilderBase(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
