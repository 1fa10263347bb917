package app.split;

import android.content.Context;

import java.io.File;

/** Where split APKs installed on demand are kept: one verified APK per split name. */
public final class SplitFileResolver {
    public final File dir;

    public SplitFileResolver(Context context) {
        dir = new File(context.getFilesDir(), "splitcompat/verified-splits");
    }

    public File resolve(String splitName) {
        return new File(dir, splitName + ".apk");
    }
}
