// Stand-in for the ads SDK's future callback: c on success, u on failure.
package com.google.android.gms.internal.ads;

public interface h01 {
    void c(Object result);

    void u(Throwable error);
}
