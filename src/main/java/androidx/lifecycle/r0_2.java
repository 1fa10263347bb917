// A name-to-value registry under lifecycle's shortened name: a holds the values.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class r0_2 {
    public final Map<String, Object> a = new HashMap<>();

    public r0_2(int kind) {
    }
}
