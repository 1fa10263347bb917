package media.loader;

import android.content.Context;
import android.net.Uri;

import d4.c0_2;
import d4.w_2;
import d4.x_2;

import java.io.File;

/**
 * Base for Uri loaders that build their data through two delegates looked up for modelClass.
 */
public abstract class FileUriLoaderFactory implements x_2 {
    public final Context context;
    public final Class<?> modelClass;

    public FileUriLoaderFactory(Context context, Class<?> modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override
    public final w_2 b(c0_2 factory) {
        // The first delegate takes File models and the second takes Uri models, and both produce
        // modelClass.
        return new MediaStoreUriLoader(context, factory.b(File.class, modelClass), factory.b(Uri.class, modelClass), modelClass);
    }
}
