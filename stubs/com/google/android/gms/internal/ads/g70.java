// Stands in for the ads SDK's fallback for an optional native-ad image: a failure gives null.
package com.google.android.gms.internal.ads;

import com.google.common.base.Function;

public final class g70 implements Function {
    @Override
    public Object apply(Object error) {
        return null;
    }
}
