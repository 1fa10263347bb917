// Stands in for the ads SDK's combined future: all results in order, or only the successful ones.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;
import java.util.List;

public final class wz0 extends mz0 {
    public wz0(List futures, boolean allMustSucceed) {
        super(allMustSucceed ? Futures.allAsList(futures) : Futures.successfulAsList(futures));
    }
}
