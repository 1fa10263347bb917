package render;

/** Takes the RGBA pixels of an image or video frame. */
public interface PixelReceiver {
    void onPixels(byte[] data, int width, int height);
}
