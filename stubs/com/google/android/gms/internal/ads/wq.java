// Stand-in for an ads SDK callback with no arguments.
package com.google.android.gms.internal.ads;

public interface wq {
    void c();
}
