// Stands in for libpag's PAG animation file (native library): loads nothing.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    public interface LoadListener {
        void onLoad(PAGFile file);
    }

    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile();
    }

    /** The body of LoadAsync: hands the loaded file to the listener. */
    public static void b(String path, LoadListener listener) {
        listener.onLoad(new PAGFile());
    }
}
