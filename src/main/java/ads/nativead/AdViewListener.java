/*
 * Delivers a loaded native ad to the container it was requested for, using the owner's map of
 * loaded ads and its set of pending containers. If the container already has an entry, the ad
 * replaces it, and the earlier task runs when its result differs. If the container is only
 * pending, the ad is stored and bound. Otherwise the ad is not bound and ad.a.v() is called on it.
 */
package ads.nativead;

import android.os.RemoteException;
import android.view.ViewGroup;

import adholder.NativeAdHolder;

import adlog.AdLog;

import adview.ViewErrorCallback;

import app.dispatch.AdLoadedListener;
import app.task.Task;

import com.google.android.gms.internal.ads.bm_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Set;

public final class AdViewListener implements AdLoadedListener {
    public final ViewGroup container;
    public final ApplyState owner;
    public final ViewErrorCallback listener;
    public final int slotIndex;

    public AdViewListener(ViewGroup container, ApplyState owner, int slotIndex, ViewErrorCallback listener) {
        this.container = container;
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(bm_2 ad) {
        ViewGroup viewGroup = this.container;
        // With no container there is nowhere to place the ad, so the call does nothing.
        if (viewGroup != null) {
            LinkedHashMap adData = this.owner.loadedAds;
            Set pendingViews = this.owner.pendingViews;
            if (adData.containsKey(viewGroup)) {
                Task adViewHolder = (Task) adData.get(viewGroup);
                // In both binding branches the container stops counting as pending once it holds
                // an ad.
                pendingViews.remove(viewGroup);
                NativeAdHolder holder = new NativeAdHolder(ad);
                adData.put(viewGroup, holder);
                // The earlier entry's task runs only when it exists and its result is not this
                // same ad, so delivering the same ad again does not run it.
                if (adViewHolder != null && !Intrinsics.areEqual(adViewHolder.getResult(), ad)) {
                    adViewHolder.execute();
                }
                this.owner.bindAd(viewGroup, ad, holder, this.slotIndex, this.listener);
            } else if (!pendingViews.contains(viewGroup)) {
                // no container is waiting for this ad any more
                try {
                    ad.a.v();
                } catch (RemoteException e) {
                    // A RemoteException is logged and swallowed, so the listener still returns
                    // normally.
                    AdLog.warn("", e);
                }
            } else {
                pendingViews.remove(viewGroup);
                NativeAdHolder holder = new NativeAdHolder(ad);
                adData.put(viewGroup, holder);
                this.owner.bindAd(viewGroup, ad, holder, this.slotIndex, this.listener);
            }
        }
    }
}
