// Stands in for the ads SDK's native-ad image decoder: downloaded bytes to a drawable.
package com.google.android.gms.internal.ads;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import com.google.common.base.Function;

public final class x60 implements Function {
    public x60(y60 loader, double scale, boolean transparent) {
    }

    @Override
    public Object apply(Object input) {
        byte[] bytes = (byte[]) input;
        return new BitmapDrawable(null, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
