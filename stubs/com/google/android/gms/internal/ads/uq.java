// Stand-in for an ads SDK internal future that a response completes.
package com.google.android.gms.internal.ads;

public class uq {
    public e5_2 response;

    public void c(e5_2 value) {
        response = value;
    }
}
