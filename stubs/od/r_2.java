// Stand-in for ExoPlayer's track selector listener hub (ExoPlayer is not served here): b delivers a selection event; nothing listens here.
package od;

public final class r_2 {
    public static void b(s_2 event) {
    }
}
