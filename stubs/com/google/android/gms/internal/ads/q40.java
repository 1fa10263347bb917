// Stand-in for an ads SDK internal listener of a setting change.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface q40 {
    void D(boolean enabled, Context context, d00 listener);
}
