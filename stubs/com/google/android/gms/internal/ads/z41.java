// Stand-in for the ads SDK's bundled Tink primitive constructor.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface z41 {
    Object o(un_2 key) throws GeneralSecurityException;
}
