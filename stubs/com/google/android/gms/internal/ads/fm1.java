// Stand-in for the ads SDK's bundled media codec info: a is the codec name.
package com.google.android.gms.internal.ads;

public class fm1 {
    public String a;
}
