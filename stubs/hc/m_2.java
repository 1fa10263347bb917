// Stand-in for ExoPlayer's playback exception (ExoPlayer is not served here).
package hc;

public class m_2 extends Exception {
    public m_2(String message) {
        super(message);
    }
}
