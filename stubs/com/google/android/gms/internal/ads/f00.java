// Stand-in for an ads SDK internal listener told of a failure.
package com.google.android.gms.internal.ads;

public class f00 {
    public void c(Object error) {
    }
}
