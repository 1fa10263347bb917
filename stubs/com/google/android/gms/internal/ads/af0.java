// Stand-in for an ads SDK internal marker interface.
package com.google.android.gms.internal.ads;

public interface af0 {
}
