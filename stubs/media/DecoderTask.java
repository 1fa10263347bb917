// Stand-in for the FaceUnity kit's decode step (render SDK not available here): no video frame is decoded.
package media;

import video.PlayerHost;

public class DecoderTask implements Runnable {
    public final PlayerHost decoder;
    public final int kind;

    public DecoderTask(PlayerHost decoder, int kind) {
        this.decoder = decoder;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
