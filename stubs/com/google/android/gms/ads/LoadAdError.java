// Stand-in for Google Mobile Ads: a failed ad load. The stand-in only ever reports "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Stand-in only: answers a load with "no fill" on the main thread, as the SDK does when no ad is available. */
    public static void noFill(Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }
}
