// Stand-in for an ads SDK request header (name, value).
package com.google.android.gms.internal.ads;

public final class s4_2 {
    public s4_2(String name, String value) {
    }
}
