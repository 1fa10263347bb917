// Stands in for the ads SDK's finished future holding one signal.
package com.google.android.gms.internal.ads;

public class j01 {
    public final Object a;

    public j01(Object value) {
        a = value;
    }
}
