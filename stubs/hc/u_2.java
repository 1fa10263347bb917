// Stand-in for ExoPlayer's internal playback thread owner (ExoPlayer is not served here).
package hc;

public final class u_2 {
}
