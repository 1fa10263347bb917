/*
 * Binder interface for configuring and driving an ad loader: ad unit, content URL, user id,
 * request and native options, listeners, mute and volume state, play and pause, attaching and
 * detaching wrapped views by string, and queries for mediation adapters. Getters pair with the
 * volume and mute setters.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.internal.ads.ek_2;
import com.google.android.gms.internal.ads.ni_2;

import java.util.List;

import wrapper.WrappedObject;

public interface AdLoaderInterface extends IInterface {
    void setRequestConfiguration(zzff configuration);

    void setUserId(String str);

    void detachView(WrappedObject wrapper, String str);

    void setMuted(boolean z);

    void play();

    void pause();

    void setNativeAdOptions(ni_2 options);

    void setAdLoaderListener(ek_2 listener);

    void setAdListener(AdSettingsListener listener);

    void setAdUnitId(String str);

    void setAppMuted(boolean z);

    void setVolume(float f);

    void attachView(WrappedObject wrapper, String str);

    void setContentUrl(String str);

    List getMediationAdapters();

    float getVolume();

    boolean isMuted();

    String getMediationAdapterClassName();
}
