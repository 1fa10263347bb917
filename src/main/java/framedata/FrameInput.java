package framedata;

import face.types.ImageFormat;

/** The image buffer of one camera frame and its format. */
public final class FrameInput {
    public final ImageFormat format;
    public final byte[] buffer;

    public FrameInput(ImageFormat format, byte[] buffer, int mask) {
        this.format = format;
        this.buffer = buffer;
    }
}
