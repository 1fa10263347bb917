/*
 * Tracks loads in a two-slot array shared with the caller and reports the attempts still left
 * through a callback. Slot 0 counts loads completed so far. Slot 1 holds the attempts left as
 * computed on the last failure.
 */
package ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdRetryCallback extends AdListener {
    /**
     * The caller keeps this array, so counts persist across callbacks. It needs at least two
     * elements, and slot 0 must be non-null before any callback.
     */
    public final Integer[] retryState;
    public final Function2<String, Integer, Unit> errorCallback;
    public final NativeAdProvider adHolder;
    public final int maxAttempts;

    public AdRetryCallback(Integer[] retryState, NativeAdProvider nativeAdProvider, int i, Function2<String, Integer, Unit> callback) {
        this.retryState = retryState;
        this.adHolder = nativeAdProvider;
        this.maxAttempts = i;
        this.errorCallback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A failure does not increment slot 0. For example, with maxAttempts 3 and two loads done,
        // slot 1 becomes 1 and that value is reported with the error text.
        this.retryState[1] = Integer.valueOf(maxAttempts - retryState[0]);
        String errorMessage = error.toString();
        Intrinsics.checkNotNullExpressionValue(errorMessage, "error.toString()");
        errorCallback.invoke(errorMessage, retryState[1]);
    }

    @Override
    public final void onAdLoaded() {
        Integer[] numArr = retryState;
        int retryCount = numArr[0];
        numArr[0] = retryCount + 1;
        AdLoader loader = adHolder.adLoader;
        // Nothing is reported while the provider's loader is still busy, so the count goes out
        // only after loading stops.
        boolean isLoading = loader != null && loader.isLoading();
        if (isLoading) {
            return;
        }
        // report the attempts still left once no further load is running
        int remaining = this.maxAttempts - numArr[0];
        // An empty message with a positive count signals a load with attempts left. At zero or
        // below nothing is sent, e.g. 3 allowed and 3 loaded.
        if (remaining > 0) {
            errorCallback.invoke("", remaining);
        }
    }
}
