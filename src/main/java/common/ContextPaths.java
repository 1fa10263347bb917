package common;

import android.content.Context;

/** The app's own storage root, where downloaded string tables are kept. */
public final class ContextPaths {
    private ContextPaths() {
    }

    public static String rootPath(Context context) {
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }
}
