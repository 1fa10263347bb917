// Stand-in for an ExoPlayer track selection event (ExoPlayer is not served here).
package od;

public final class s_2 {
}
