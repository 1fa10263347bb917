// Stand-in for an ads SDK internal posted task: kind 8 runs a script in the given WebView.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class l_2 implements Runnable {
    private final Object b;
    private final Object c;

    public l_2(Object owner, Object target, Object value, int kind) {
        b = target;
        c = value;
    }

    @Override
    public void run() {
        ((WebView) b).evaluateJavascript((String) c, null);
    }
}
