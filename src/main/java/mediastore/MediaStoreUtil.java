// Deletes a MediaStore row; a row that is already gone is not an error.
package mediastore;

import android.content.ContentResolver;
import android.net.Uri;

public final class MediaStoreUtil {
    private MediaStoreUtil() {
    }

    public static int delete(ContentResolver resolver, Uri uri) {
        try {
            return resolver.delete(uri, null, null);
        } catch (SecurityException | IllegalArgumentException e) {
            return 0;
        }
    }
}
