// Stand-in for the ads SDK's bundled Tink key serialization: a type URL, c value, e output prefix, f id requirement.
package com.google.android.gms.internal.ads;

public class d51 extends g51 {
    public String a;
    public Object c;
    public Object e;
    public Object f;
}
