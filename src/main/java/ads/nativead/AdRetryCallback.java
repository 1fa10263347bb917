package ads.nativead;

import android.os.RemoteException;

import adlog.AdLog;

import adsdk.AdRequestLoader;
import adsdk.BaseItem;
import adsdk.FreeSticker;

import callback.LoadCallback;

import com.google.android.gms.internal.measurement.h4_2;

/**
 * retryState is shared and needs at least two slots with [0] non-null: [0] counts loads, [1] holds
 * the attempts left when an error occurred.
 */
public final class AdRetryCallback extends BaseItem {
    public final Integer[] retryState;
    public final LoadCallback errorCallback;
    public final NativeAdProvider adHolder;
    public final int maxAttempts;

    public AdRetryCallback(Integer[] retryState, NativeAdProvider nativeAdProvider, int i, LoadCallback callback) {
        this.retryState = retryState;
        this.adHolder = nativeAdProvider;
        this.maxAttempts = i;
        this.errorCallback = callback;
    }

    @Override
    public final void onError(FreeSticker error) {
        // Example: maxAttempts 3 and retryState[0] 1 report 2 with the error.
        this.retryState[1] = Integer.valueOf(maxAttempts - retryState[0]);
        String errorMessage = error.toString();
        h4_2.h(errorMessage, "error.toString()");
        errorCallback.invoke(errorMessage, retryState[1]);
    }

    @Override
    public final void onLoaded() {
        Integer[] numArr = retryState;
        int retryCount = numArr[0];
        // The count grows on every load before the loading check, including loads that then return
        // early.
        numArr[0] = retryCount + 1;
        boolean isLoading;
        AdRequestLoader loader = adHolder.loader;
        if (loader != null) {
            try {
                // A RemoteException counts as not loading, so the remaining attempts are still
                // reported.
                isLoading = loader.service.isLoading();
            } catch (RemoteException e) {
                AdLog.error("Failed to check if ad is loading.", e);
                isLoading = false;
            }
        } else {
            isLoading = false;
        }
        if (isLoading) {
            return;
        }
        // report the attempts still left once no further load is running
        int remaining = this.maxAttempts - numArr[0];
        // Nothing is reported once the count reaches maxAttempts. Example: with max 3, the third
        // load leaves 0.
        if (remaining > 0) {
            errorCallback.invoke("", remaining);
        }
    }
}
