// Stand-in for an ads SDK internal ad result supplier.
package com.google.android.gms.internal.ads;

import ads.AdResult;

public interface cy {
    AdResult zza_3();
}
