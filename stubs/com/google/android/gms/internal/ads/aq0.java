// Stand-in for an ads SDK internal function from one value to another.
package com.google.android.gms.internal.ads;

public interface aq0 {
    Object zza_2(Object o) throws Exception;
}
