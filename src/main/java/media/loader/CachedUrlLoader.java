/*
 * Loads a Glide URL as an InputStream over HTTP, optionally routing each URL through a shared
 * ModelCache so equal URLs reuse one GlideUrl instance. The read timeout comes from the request
 * options, falling back to 2500 ms when none is set.
 */
package media.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import app.media.ObjectWrapper;

public final class CachedUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Glide compares options by key, so a timeout set under Glide's own HTTP loader option with
     * this key also applies here.
     */
    public static final Option<Integer> timeoutOption = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ObjectWrapper modelCache;

    public CachedUrlLoader(ObjectWrapper modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        if (modelCache != null) {
            // The cache pools its own lookup keys.
            ModelCache<GlideUrl, GlideUrl> cache = (ModelCache<GlideUrl, GlideUrl>) modelCache.target;
            // Width and height are fixed at 0, so one entry serves a URL at every requested size.
            GlideUrl cached = cache.get(url, 0, 0);
            if (cached == null) {
                // On a miss the URL is stored as its own value; later equal URLs get this first
                // instance back.
                cache.put(url, 0, 0, url);
                cached = url;
            }
            url = cached;
        }
        int timeout = options.get(timeoutOption);
        // The URL doubles as the cache key for the load.
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean handles(GlideUrl model) {
        // Accepts every model.
        return true;
    }
}
