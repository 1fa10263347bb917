// Stand-in for the FaceUnity kit's video play helper (render SDK not available here): it holds the decoder and its callback.
package player;

import video.PlayerHost;

public class VideoDecoderHolder {
    public PlayerHost decoder;
    public Object callback;
}
