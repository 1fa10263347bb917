// Stand-in for the ads SDK's signal generator: n and f are its pinger and request info, e its signal queue, F counts webview set-up tries, E marks success.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    public com.google.android.gms.internal.ads.ep0 e;
    public Object n;
    public Object f;
    public final AtomicInteger F = new AtomicInteger();
    public final AtomicBoolean E = new AtomicBoolean();

    public void Z3() {
    }
}
