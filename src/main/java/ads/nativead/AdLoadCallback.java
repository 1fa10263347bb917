package ads.nativead;

import adsdk.BaseItem;
import adsdk.FreeSticker;

import adview.ViewErrorCallback;

import callback.LoadCallback;

import com.google.android.gms.internal.measurement.h4_2;

/**
 * Errors are reported with the fixed code given at construction, which is never recomputed.
 */
public final class AdLoadCallback extends BaseItem {
    public final ViewErrorCallback listener;
    public final int code;
    public final LoadCallback errorCallback;

    public AdLoadCallback(ViewErrorCallback listener, LoadCallback errorCallback, int i) {
        this.listener = listener;
        this.errorCallback = errorCallback;
        this.code = i;
    }

    @Override
    public final void onError(FreeSticker error) {
        String errorMessage = error.toString();
        h4_2.h(errorMessage, "error.toString()");
        errorCallback.invoke(errorMessage, code);
    }

    @Override
    public final void onLoaded() {
        ViewErrorCallback viewErrorCallback = this.listener;
        // The listener may be null, in which case a successful load is not forwarded.
        if (viewErrorCallback != null) {
            viewErrorCallback.notifyLoaded();
        }
    }
}
