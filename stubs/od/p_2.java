// Stand-in for an ExoPlayer media period action (ExoPlayer is not served here).
package od;

public final class p_2 {
}
