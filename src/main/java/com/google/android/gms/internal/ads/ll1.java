/*
 * An IOException that wraps a cause and whose zza code is always 6001.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

public final class ll1 extends IOException {
    public ll1(Throwable cause, int errorCode) {
        super(cause);
        this.zza = 6001;
    }

    public final int zza;
}
