/*
 * Loads media store Uris into the configured data class on Android 10 and later, handing each
 * request to a MediaStoreUriFetcher that can use either the File loader or the Uri loader. handles
 * gates which models reach buildLoadData.
 */
package media.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public final class MediaStoreUriLoader implements ModelLoader {
    public final Context appContext;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Class<?> dataClass;

    public MediaStoreUriLoader(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class<?> dataClass) {
        // The application context is kept so the loader does not hold a shorter-lived context.
        appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri mediaStoreUrl = (Uri) model;
        // The cache key is the Uri alone; size and options reach only the fetcher.
        return new ModelLoader.LoadData(new ObjectKey(mediaStoreUrl), new MediaStoreUriFetcher(appContext, fileLoader, uriLoader, mediaStoreUrl, width, height, options, dataClass));
    }

    @Override
    public final boolean handles(Object model) {
        Uri mediaStoreUrl = (Uri) model;
        // Uris that are not media store Uris, and any Uri below API 29, fall through to other
        // loaders.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(mediaStoreUrl);
    }
}
