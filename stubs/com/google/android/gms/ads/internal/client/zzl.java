// Stand-in for the ads SDK's ad request parcel: carries nothing; ads answer "no fill".
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzl implements Parcelable {
    public static final Parcelable.Creator<zzl> CREATOR = new Parcelable.Creator<zzl>() {
        @Override public zzl createFromParcel(Parcel in) { return new zzl(); }
        @Override public zzl[] newArray(int size) { return new zzl[size]; }
    };

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel out, int flags) { }
}
