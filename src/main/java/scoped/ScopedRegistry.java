// A scope's set of callbacks, guarded by lock.
package scoped;

import java.util.ArrayList;
import java.util.List;

public class ScopedRegistry {
    public final Object lock = new Object();
    public final List<Object> listeners = new ArrayList<>();
}
