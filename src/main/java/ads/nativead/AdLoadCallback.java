/*
 * Relays the outcome of one ad load: a failure goes to a two-argument callback with the error text
 * and a fixed code, and a success goes to an optional view listener.
 */
package ads.nativead;

import adview.ViewErrorCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdLoadCallback extends AdListener {
    public final ViewErrorCallback listener;
    public final int code;
    public final Function2<String, Integer, Unit> errorCallback;

    public AdLoadCallback(ViewErrorCallback listener, Function2<String, Integer, Unit> errorCallback, int i) {
        this.listener = listener;
        this.errorCallback = errorCallback;
        // This code is sent unchanged with every failure this instance reports.
        this.code = i;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The callback receives the error's toString text, not a numeric SDK error code.
        String errorMessage = error.toString();
        Intrinsics.checkNotNullExpressionValue(errorMessage, "error.toString()");
        errorCallback.invoke(errorMessage, code);
    }

    @Override
    public final void onAdLoaded() {
        ViewErrorCallback viewErrorCallback = this.listener;
        // A null listener is allowed; a successful load is then ignored.
        if (viewErrorCallback != null) {
            viewErrorCallback.notifyLoaded();
        }
    }
}
