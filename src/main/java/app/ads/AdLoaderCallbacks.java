/*
 * Operations a remote caller can invoke on an ad loader; AdLoaderStub maps incoming transaction
 * codes one to five onto these methods.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzl;

public interface AdLoaderCallbacks extends IInterface {

    String getAdUnitId();

    String getMediationAdapterName();

    boolean isLoading();

    void loadAd(zzl request, int i);

    void onAdRequested(zzl request);
}
