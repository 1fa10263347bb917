// Closes a stream after a block, keeping the block's own failure as the one thrown (kotlin.io.closeFinally).
package com.google.android.gms.internal.consent_sdk;

import java.io.Closeable;

public final class d_2 {
    private d_2() {
    }

    public static void e(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
