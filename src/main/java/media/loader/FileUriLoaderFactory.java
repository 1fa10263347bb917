/*
 * Builds a MediaStoreUriLoader from two loaders Glide already knows, one for File and one for Uri,
 * both producing the factory's data class. Subclasses only fix the context and that data class.
 */
package media.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;

public abstract class FileUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class<?> modelClass;

    public FileUriLoaderFactory(Context context, Class<?> modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        // Asking the registry for File and Uri loaders lets the fetcher delegate to either path.
        return new MediaStoreUriLoader(context, factory.build(File.class, modelClass), factory.build(Uri.class, modelClass), modelClass);
    }
}
