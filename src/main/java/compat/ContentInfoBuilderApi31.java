// ContentInfoCompat's builder from API 31 on: the platform ContentInfo builder.
package compat;

import android.content.ClipData;
import android.view.ContentInfo;

public class ContentInfoBuilderApi31 {
    public final ContentInfo.Builder builder;

    public ContentInfoBuilderApi31(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }
}
