// Stand-in for an ads SDK internal factory (also the bundled media extractor constructor supplier).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface nj1 {
    Object zza() throws GeneralSecurityException, ReflectiveOperationException;
}
