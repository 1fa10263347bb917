// Stand-in for an ads SDK javascript session.
package com.google.android.gms.internal.ads;

public interface kj_2 {
}
