package input;

import android.content.ClipDescription;
import android.net.Uri;

// InputContentInfoCompat's implementation: a content URI committed by a keyboard.
public interface Callback {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
