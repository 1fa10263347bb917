// Stand-in for the ads SDK's bundled Tink key parameters.
package com.google.android.gms.internal.ads;

public abstract class l11 {
}
