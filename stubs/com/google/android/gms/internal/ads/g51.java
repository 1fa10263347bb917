// Stand-in for the ads SDK's bundled Tink serialization.
package com.google.android.gms.internal.ads;

public abstract class g51 {
}
