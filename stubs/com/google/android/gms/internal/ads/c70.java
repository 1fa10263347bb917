// Stands in for the ads SDK's step that wraps a decoded drawable as a native-ad image.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.common.base.Function;

public final class c70 implements Function {
    private final String url;
    private final double scale;
    private final int width;
    private final int height;

    public c70(String url, double scale, int width, int height) {
        this.url = url;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object apply(Object drawable) {
        return new mf_2((Drawable) drawable, Uri.parse(url), scale, width, height);
    }
}
