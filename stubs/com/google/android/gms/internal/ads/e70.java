// Stands in for the ads SDK's HTML ad web view loader; ads never fill here, so it fails.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class e70 implements AsyncFunction {
    public e70(p70 loader, zzq adSize, mo0 mo, oo0 oo, String baseUrl, String html, int kind) {
    }

    @Override
    public ListenableFuture apply(Object input) {
        return Futures.immediateFailedFuture(new IllegalStateException("Ads are not served"));
    }
}
