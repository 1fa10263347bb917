// Stand-in for the ads SDK's bundled Tink parameters serializer.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface x41 {
    e51 r(l11 parameters) throws GeneralSecurityException;
}
