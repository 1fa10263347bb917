package com.google.android.gms.internal.measurement;

// Install-referrer service binder interface (zzbs) look-alike.
public interface b0_2 {
}
