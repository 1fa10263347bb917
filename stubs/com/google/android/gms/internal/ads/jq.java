// Stand-in for an ads SDK internal marker type.
package com.google.android.gms.internal.ads;

public interface jq {
}
