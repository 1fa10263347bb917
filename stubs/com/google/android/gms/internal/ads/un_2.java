// Stand-in for the ads SDK's bundled Tink key.
package com.google.android.gms.internal.ads;

public abstract class un_2 {
}
