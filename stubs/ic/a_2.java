// Stand-in for an ExoPlayer analytics event time (ExoPlayer is not served here).
package ic;

public final class a_2 {
}
