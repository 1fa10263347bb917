// Stand-in for the ads SDK's background executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class sq {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor e = a;
    public static final Executor f = a;
}
