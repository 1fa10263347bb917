// Stands in for the ads SDK's overlay show task.
package com.google.android.gms.internal.ads;

import androidx.appcompat.app.x0_2;

import app.completion.CompletionSource;

public final class iu0 {
    public iu0(mu0 service, CompletionSource source, fu0 request, x0_2 callback, CompletionSource completion, int kind) {
    }
}
