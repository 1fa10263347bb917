/*
 * Handles the result of one banner ad load for one container view. On failure, the error text goes
 * to errorHandler. On success, the ad is destroyed if the container is gone or no longer wanted.
 * Otherwise it is recorded as a BannerAdTask in the controller's adViews map and attached through
 * BannerAdProvider.attachAdView. The adViews map and the pendingViewGroups set are shared state: a
 * container must be in one of them for the ad to be shown.
 */
package ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import app.task.Task;

import com.fenvaro.promotion.ads.rule.BannerAdController;
import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

import ads.banner.BannerAdTask;

import kotlin.jvm.functions.Function1;

import ads.ViewAdCallback;

import java.lang.ref.WeakReference;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdLoadCallback extends AdListener {

    /**
     * The container is held weakly, so a pending load does not keep it alive, and get() can return
     * null by the time onAdLoaded runs.
     */
    public final WeakReference viewRef;
    public final View adView;
    public final BannerAdProvider adCache;
    public final int slotWidth;
    public final int slotHeight;
    public final int slotFlags;
    public final ViewAdCallback loadListener;
    public final Function1 errorHandler;

    public BannerAdLoadCallback(WeakReference rv, View ad, BannerAdProvider cache, int w, int h, int flags, ViewAdCallback listener, Function1 errCb) {
        this.viewRef = rv;
        this.adView = ad;
        this.adCache = cache;
        this.slotWidth = w;
        this.slotHeight = h;
        this.slotFlags = flags;
        this.loadListener = listener;
        this.errorHandler = errCb;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        String message = err.toString();
        Intrinsics.checkNotNullExpressionValue(message, "error.toString()");
        errorHandler.invoke(message);
    }

    @Override
    public final void onAdLoaded() {
        ViewGroup container = (ViewGroup) viewRef.get();
        View av = adView;
        // The container is gone, so the loaded ad has nowhere to go.
        if (container == null) {
            ((AdView) av).destroy();
            return;
        }

        BannerAdController controller = adCache;
        // A container that already has an entry gets the new ad as a replacement. Otherwise only a
        // container still waiting in pendingViewGroups gets it, and in every other case the ad is
        // destroyed.
        if (controller.adViews.containsKey(container)) {
            Task previous = (Task)
                    controller.adViews.get(container);
            controller.pendingViewGroups.remove(container);
            BannerAdTask loaded = new BannerAdTask((AdView) av);
            controller.adViews.put(container, loaded);
            // The replaced task is run only if its result differs from the new one's.
            if (previous != null && !Intrinsics.areEqual(previous.getResult(), loaded.getResult())) {
                previous.execute();
            }
            BannerAdProvider.attachAdView(adCache, container, adView, slotWidth, slotHeight, slotFlags, loaded, loadListener);
        } else if (!controller.pendingViewGroups.contains(container)) {
            ((AdView) av).destroy();
        } else {
            // The container leaves pendingViewGroups before it enters adViews, so it never sits in
            // both.
            controller.pendingViewGroups.remove(container);
            BannerAdTask loaded = new BannerAdTask((AdView) av);
            controller.adViews.put(container, loaded);
            BannerAdProvider.attachAdView(adCache, container, adView, slotWidth, slotHeight, slotFlags, loaded, loadListener);
        }
    }
}
