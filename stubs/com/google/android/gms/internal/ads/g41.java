// Stand-in for the ads SDK's bundled Tink key parser.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface g41 {
    un_2 u(g51 serialized) throws GeneralSecurityException;
}
