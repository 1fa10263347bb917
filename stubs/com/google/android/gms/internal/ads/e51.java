// Stand-in for the ads SDK's bundled Tink parameters serialization: b the key template.
package com.google.android.gms.internal.ads;

public class e51 extends g51 {
    public k81 b;

    public static e51 a(k81 template) {
        e51 serialization = new e51();
        serialization.b = template;
        return serialization;
    }
}
