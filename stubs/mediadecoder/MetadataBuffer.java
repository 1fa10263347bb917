// Stand-in for ExoPlayer's metadata input buffer (ExoPlayer is not served here): the bytes to decode.
package mediadecoder;

import java.nio.ByteBuffer;

public class MetadataBuffer {
    public ByteBuffer data;
}
