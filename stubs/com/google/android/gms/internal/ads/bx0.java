// Stands in for the ads SDK's immutable list copy.
package com.google.android.gms.internal.ads;

import com.google.common.collect.ImmutableList;
import java.util.Collection;

public final class bx0 {
    public static ImmutableList zzj(Collection items) {
        return ImmutableList.copyOf(items);
    }
}
