// Stands in for the ads SDK's check that a required native-ad asset loaded.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class d70 implements AsyncFunction {
    private final ListenableFuture source;

    public d70(ListenableFuture source, int kind) {
        this.source = source;
    }

    @Override
    public ListenableFuture apply(Object result) {
        return result == null ? Futures.immediateFailedFuture(new IllegalStateException("Required asset missing")) : source;
    }
}
