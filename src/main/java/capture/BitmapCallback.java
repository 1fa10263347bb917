/*
 * Receives one Bitmap result through a single callback method.
 */
package capture;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapResult(Bitmap bitmap);
}
