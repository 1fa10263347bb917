/*
 * An ImageDataOutput subclass that holds one Callback for the filter processor. The Callback
 * carries a tag, the FilterManager that receives bitmaps, and mutable bitmap and buffer fields.
 */
package filter;

import android.graphics.Bitmap;

import com.fenvaro.media.matrix.proc.output.ImageDataOutput;

import java.nio.ByteBuffer;

/** Image output of the filter processor: each frame is copied into the callback's bitmap. */
public class FilterImageDataOutput extends ImageDataOutput {
    public final Callback callback;

    public FilterImageDataOutput(Callback callback) {
        this.callback = callback;
    }

    public interface FilterManager {
        void onBitmapAvailable(Bitmap bitmap);
    }

    public static class Callback {
        public final String tag;
        public final FilterManager iFilterManager;
        /**
         * Both fields start out null, and nothing in this class assigns them.
         */
        public Bitmap bitmap;
        public ByteBuffer imageBuffer;

        public Callback(String tag, FilterManager iFilterManager) {
            this.tag = tag;
            this.iFilterManager = iFilterManager;
        }
    }
}
