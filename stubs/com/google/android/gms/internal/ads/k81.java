// Stand-in for the ads SDK's bundled Tink key template protobuf.
package com.google.android.gms.internal.ads;

public class k81 {
    public String typeUrl;
    public Object value;
    public Object outputPrefix;

    public static j81 v() {
        return new j81();
    }

    public String B() {
        return typeUrl;
    }

    public Object A() {
        return value;
    }

    public c91 z() {
        return (c91) outputPrefix;
    }
}
