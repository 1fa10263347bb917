// Stand-in for the ads SDK's bundled Tink key template protobuf builder.
package com.google.android.gms.internal.ads;

public class j81 {
    private final k81 template = new k81();

    public void f(String typeUrl) {
        template.typeUrl = typeUrl;
    }

    public void g(Object value) {
        template.value = value;
    }

    public void e(c91 outputPrefix) {
        template.outputPrefix = outputPrefix;
    }

    public Object b() {
        return template;
    }
}
