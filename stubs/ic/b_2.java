// Stand-in for ExoPlayer's analytics collector (ExoPlayer is not served here): c.b the event times so far, a its listeners, z reports the latest.
package ic;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class b_2 {
    public static final class Events {
        public final ArrayList<a_2> b = new ArrayList<>();
    }

    public final CopyOnWriteArraySet<Object> a = new CopyOnWriteArraySet<>();
    public final Events c = new Events();

    public void z(a_2 eventTime) {
    }
}
