/*
 * Forwards ad lifecycle events to an optional delegate AdListener, holding lock while it reads and
 * calls the delegate, so any code that replaces delegate while holding the same lock cannot run in
 * the middle of a callback. Load success and load failure first read response info from the ad
 * manager in requestConfig and pass it to that config's video controller, then notify the
 * delegate, so the controller is updated before any delegate code runs. A missing ad manager or a
 * RemoteException yields null response info instead of aborting the callback.
 */
package app.ads;

import android.os.RemoteException;

import admob.AdLogger;
import adsapi.AdVideoController;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdListenerProxy extends AdListener {

    /**
     * Supplies the video controller and the optional ad manager read on every load result; the
     * video controller is dereferenced without a null check, so it must be set.
     */
    public final LayoutsObserver requestConfig;
    /**
     * When null, events reach nobody; each callback copies it to a local inside the lock before
     * the null check.
     */
    @androidx.annotation.Nullable
    public AdListener delegate;
    /**
     * Lock pour la synchronisation
     */
    public final Object lock = new Object();

    public AdListenerProxy(LayoutsObserver requestConfig) {
        this.requestConfig = requestConfig;
    }

    @Override
    public final void onAdClosed() {
        synchronized (lock) {
            AdListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdImpression() {
        synchronized (lock) {
            AdListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onAdImpression();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A RemoteException from the remote ad manager is logged and treated like an absent
        // manager, so the video controller still receives update(null) and the delegate is still
        // told of the failure.
        LayoutsObserver config = this.requestConfig;
        AdVideoController videoController = config.videoController;
        AdManagerInterface adManager = config.adManager;
        ResponseInfoInterface responseInfo;
        if (adManager != null) {
            try {
                responseInfo = adManager.getResponseInfo();
            } catch (RemoteException e) {
                AdLogger.log("#007 Could not call remote method.", e);
                responseInfo = null;
            }
        } else {
            responseInfo = null;
        }
        videoController.update(responseInfo);
        synchronized (lock) {
            AdListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onAdFailedToLoad(error);
            }
        }
    }

    @Override
    public final void onAdOpened() {
        synchronized (lock) {
            AdListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onAdOpened();
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        LayoutsObserver config = this.requestConfig;
        AdVideoController videoController = config.videoController;
        AdManagerInterface adManager = config.adManager;
        ResponseInfoInterface responseInfo;
        if (adManager != null) {
            try {
                responseInfo = adManager.getResponseInfo();
            } catch (RemoteException e) {
                AdLogger.log("#007 Could not call remote method.", e);
                responseInfo = null;
            }
        } else {
            responseInfo = null;
        }
        videoController.update(responseInfo);
        synchronized (lock) {
            AdListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdShown() {
        synchronized (lock) {
            AdListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onAdShown();
            }
        }
    }

}
