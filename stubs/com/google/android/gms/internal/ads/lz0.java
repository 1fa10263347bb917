// Stands in for the ads SDK's listenable future; forwards to a Guava future.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import concurrent.AsyncResult;

public class lz0 extends ForwardingListenableFuture.SimpleForwardingListenableFuture implements AsyncResult {
    public lz0(ListenableFuture delegate) {
        super(delegate);
    }
}
