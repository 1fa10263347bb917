// Stand-in for ExoPlayer's player implementation (ExoPlayer is not served here): n invokes a call on every listener.
package hc;

import java.util.concurrent.CopyOnWriteArrayList;

public final class q_2 {
    public static void n(CopyOnWriteArrayList<?> listeners, f_2 invocation) {
        for (Object listener : listeners) {
            invocation.a(listener);
        }
    }
}
