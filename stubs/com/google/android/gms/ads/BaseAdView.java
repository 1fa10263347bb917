// Stand-in for Google Mobile Ads' base ad view: a loads requests (nothing loads here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public static final class Loader {
        public void c(Object request) {
            Log.d("Ads", "No ad network: " + request);
        }
    }

    public final Loader a = new Loader();

    public BaseAdView(Context context) {
        super(context);
    }
}
