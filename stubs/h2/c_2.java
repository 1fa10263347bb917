// Stand-in for ExoPlayer's renderer event dispatcher (ExoPlayer is not served here): c is the listener events go to.
package h2;

public final class c_2 {
    public final Object c;

    public c_2(Object listener) {
        c = listener;
    }
}
