// Stand-in for an ads SDK flag; a is its default value.
package com.google.android.gms.internal.ads;

public final class md_2 {
    public final Object a;

    public md_2(Object defaultValue) {
        a = defaultValue;
    }
}
