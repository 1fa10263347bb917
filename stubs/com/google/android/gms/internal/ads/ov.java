// Stand-in for the ads SDK's bundled Tink enum converter: b maps app enums to protobuf enums.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public final class ov {
    public final Map b = new HashMap();

    public Object c(Object value) {
        return b.get(value);
    }
}
