// Stand-in for ExoPlayer's listener holder (ExoPlayer is not served here): b the listener, c set once released.
package pd;

public final class f_2 {
    public final Object b;
    public boolean c;

    public f_2(Object listener) {
        b = listener;
    }
}
