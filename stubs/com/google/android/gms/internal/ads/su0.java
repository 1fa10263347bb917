// Stands in for the ads SDK's task posted to the Play Store service handler; with no service it does nothing.
package com.google.android.gms.internal.ads;

import app.completion.CompletionSource;

public final class su0 implements Runnable {
    public su0(wu0 playStore, CompletionSource source, CompletionSource completion, iu0 task) {
    }

    @Override
    public void run() {
    }
}
