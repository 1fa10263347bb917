package camera;

import android.net.Uri;

/** A camera overlay that shows a picture from a file, or hides when there is none. */
public interface InteractiveLayer {
    void show(Uri uri);

    void hide();
}
