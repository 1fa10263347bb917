// Stand-in for the ads SDK's bundled protobuf message builder: b the message being built.
package com.google.android.gms.internal.ads;

public class bb1 {
    public Object b;

    public bb1(Object message) {
        b = message;
    }

    public void d() {
    }

    public Object b() {
        return b;
    }
}
