// Stands in for the Google ads SDK's ad webview.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface ys extends ui_2 {
    Context getContext();
}
