// A process-wide set of callbacks, guarded by lock.
package global;

import java.util.ArrayList;
import java.util.List;

public class GlobalRegistry {
    public final Object lock = new Object();
    public final List<Object> listeners = new ArrayList<>();
}
