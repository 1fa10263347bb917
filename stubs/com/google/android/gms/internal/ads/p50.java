// Stand-in for the Google Mobile Ads SDK's native ad view renderer (not served here): no ad is ever shown, so it lays out nothing.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;

public class p50 {
    public final Assets u = new Assets();
    public final Renderer l = new Renderer();

    public ImageView.ScaleType j() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    public static class Assets {
        public View g() {
            return null;
        }

        public Map m() {
            return Collections.emptyMap();
        }

        public Map p() {
            return Collections.emptyMap();
        }
    }

    public static class Renderer {
        public void n(View container, View view, Map assets, Map clickables, boolean flag, ImageView.ScaleType scaleType, int value) {
        }
    }
}
