package com.google.android.gms.internal.ads;

// Holder the filter panel hands to the beauty view model to learn the current filter name.
public final class y_2 {
    public String a;
}
