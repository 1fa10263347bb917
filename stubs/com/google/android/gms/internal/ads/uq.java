// Stand-in for an ads SDK internal future that a response completes.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

public class uq extends AbstractFuture<Object> {
    public e5_2 response;

    public void c(e5_2 value) {
        response = value;
        set(value);
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }
}
