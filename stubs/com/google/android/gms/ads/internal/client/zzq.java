// Stands in for the ads SDK's ad size parcel.
package com.google.android.gms.ads.internal.client;

import adsize.AdSizeSpec;
import android.content.Context;

public final class zzq {
    public final int width;
    public final int height;

    public zzq(Context context, AdSizeSpec size) {
        this.width = size.width;
        this.height = size.height;
    }

    private zzq() {
        this.width = 0;
        this.height = 0;
    }

    public static zzq z() {
        return new zzq();
    }
}
