// Stand-in for an ads SDK internal holding a shared counter.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public final class qs {
    public static final AtomicInteger u = new AtomicInteger();
}
