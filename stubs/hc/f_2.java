// Stand-in for ExoPlayer's listener invocation (ExoPlayer is not served here): a runs one call on one listener.
package hc;

public interface f_2 {
    void a(Object listener);
}
