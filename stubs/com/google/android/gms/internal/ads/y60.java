// Stands in for the ads SDK's native-ad image loader (its request context and decode executor).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class y60 {
    public Object a;
    public Executor c;
}
