// Stand-in for an ads SDK internal consumer of a typed value.
package com.google.android.gms.internal.ads;

public interface wk0 {
    void i(Object input, r1_2 type);
}
