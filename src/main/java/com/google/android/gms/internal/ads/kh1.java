package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** Context module of the application and split components; also reports the FaceUnity setup result. */
public final class kh1 {
    public final Context a;

    public kh1(Context context) {
        this.a = context;
    }

    public static void e(String msg) {
        Log.e("KIT_SDKController", msg);
    }

    public final void f(String msg) {
        Log.i("KIT_SDKController", msg);
    }
}
