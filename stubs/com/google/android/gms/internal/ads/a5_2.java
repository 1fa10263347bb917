// Stand-in for an ads SDK internal response listener.
package com.google.android.gms.internal.ads;

public interface a5_2 {
    void a(e5_2 response);
}
