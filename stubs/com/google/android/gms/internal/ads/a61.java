// Stand-in for a value type of the ads SDK's bundled Tink.
package com.google.android.gms.internal.ads;

public class a61 {
}
