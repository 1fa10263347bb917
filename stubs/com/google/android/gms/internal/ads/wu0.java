// Stands in for the ads SDK's Play Store service connection: a() is its handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public interface wu0 {
    Handler a();
}
