// Stand-in for the ads SDK's bundled Tink parameters parser.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface u41 {
    l11 k(e51 serialized) throws GeneralSecurityException;
}
