// Stand-in for a native ad's video controller: the listener told when the video ends.
package nativead;

public class AdController {
    public VideoListener listener;

    public interface VideoListener {
        void onVideoComplete();
    }
}
