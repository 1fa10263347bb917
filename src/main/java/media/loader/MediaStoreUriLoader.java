package media.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import d4.v_2;
import d4.w_2;

import x3.n_2;

public final class MediaStoreUriLoader implements w_2 {
    public final Context appContext;
    public final w_2 fileLoader;
    public final w_2 uriLoader;
    public final Class<?> dataClass;

    public MediaStoreUriLoader(Context context, w_2 fileLoader, w_2 uriLoader, Class<?> dataClass) {
        // Holds the application context, not the caller's, so an activity is not kept alive.
        appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final v_2 a(Object model, int width, int height, n_2 options) {
        Uri mediaStoreUrl = (Uri) model;
        return new v_2(new q4.e_2(mediaStoreUrl), new MediaStoreUriFetcher(appContext, fileLoader, uriLoader, mediaStoreUrl, width, height, options, dataClass));
    }

    @Override
    public final boolean b(Object model) {
        Uri mediaStoreUrl = (Uri) model;
        // Claims these URIs only on API 29 and above. On older versions, other registered loaders
        // must handle them.
        return Build.VERSION.SDK_INT >= 29 && com.bumptech.glide.e_2.N(mediaStoreUrl);
    }
}
