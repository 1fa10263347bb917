// Stands in for the ads SDK's overlay description handed to its AdActivity.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import app.ads.AdListenerCallback;
import app.overlay.OverlayLaunchListener;
import com.google.android.gms.internal.ads.v30;

public final class AdOverlayInfoParcel implements Parcelable {
    public zzc a;
    public AdListenerCallback b;
    public Object c;
    public Host d;
    public OverlayLaunchListener i;
    public int k;
    public VersionInfo m;
    public v30 u;

    public static final class Host {
        public Activity activity;

        public Activity f() {
            return activity;
        }
    }

    public static final class VersionInfo {
        public boolean d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no fields, unlike the SDK parcel, so a parcelled copy carries none of them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
