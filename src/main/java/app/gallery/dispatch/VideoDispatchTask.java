/*
 * Carries two kinds of handler work in one Runnable type, and which constructor ran sets the mode.
 * The what and extra fields hold the info codes in mode 0 and the frame width and height in mode
 * 1. Payload holds either the MediaPlayer or the pixel ByteBuffer.
 */
package app.gallery.dispatch;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;

import app.media.ObjectWrapper;
import capture.BitmapCallback;

import java.nio.ByteBuffer;

// Mode 0 forwards an info event to the view's listener; mode 1 delivers a vertically flipped bitmap.
public final class VideoDispatchTask implements Runnable {

    public final int mode;
    public final Object owner;
    public final int what;
    public final Object payload;
    public final int extra;

    // mode 0: infoListener
    public VideoDispatchTask(VideoInfoListener infoListener, MediaPlayer mediaPlayer, int what, int extra) {
        this.mode = 0;
        this.owner = infoListener;
        this.payload = mediaPlayer;
        this.what = what;
        this.extra = extra;
    }

    // mode 1: imageCallback
    public VideoDispatchTask(ObjectWrapper imageCallback, int width, int height, ByteBuffer buffer) {
        this.mode = 1;
        this.owner = imageCallback;
        this.what = width;
        this.extra = height;
        this.payload = buffer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                VideoInfoListener listener = (VideoInfoListener) owner;
                // Calls the view's info listener directly; VideoInfoListener posts this task only
                // after finding that listener set.
                listener.videoView.onInfoListener.onInfo((MediaPlayer) payload, what, extra);
                break;
            default:
                ObjectWrapper callback = (ObjectWrapper) owner;
                ByteBuffer buffer = (ByteBuffer) payload;
                callback.getClass();
                int width = what;
                int height = extra;
                // The buffer must supply width * height * 4 bytes of ARGB_8888 pixels, for example
                // 1,228,800 for 640 x 480, or copyPixelsFromBuffer throws.
                Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                image.copyPixelsFromBuffer(buffer);
                Matrix matrix = new Matrix();
                // A y scale of -1 mirrors the rows, so the first buffer row ends up at the bottom.
                // The source bitmap is recycled once the flipped copy exists.
                matrix.preScale(1.0F, -1.0F);
                Bitmap flipped = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
                image.recycle();
                BitmapCallback delegate = (BitmapCallback) callback.target;
                delegate.onBitmapResult(flipped);
        }
    }
}
