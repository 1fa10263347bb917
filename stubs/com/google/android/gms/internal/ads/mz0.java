// Stands in for the ads SDK's fluent future.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public class mz0 extends lz0 {
    public mz0(ListenableFuture delegate) {
        super(delegate);
    }
}
