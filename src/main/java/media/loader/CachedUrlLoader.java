package media.loader;

import d4.u_2;
import d4.v_2;
import d4.w_2;

import java.util.ArrayDeque;

import r4.k_2;

import x3.m_2;
import x3.n_2;

import app.media.ObjectWrapper;

/**
 * Loads URL models. With a model cache, equal URLs are folded onto one cached instance before the
 * fetcher is built.
 */
public final class CachedUrlLoader implements w_2 {
    public static final m_2 timeoutOption = m_2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ObjectWrapper modelCache;

    public CachedUrlLoader(ObjectWrapper modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final v_2 a(Object model, int width, int height, n_2 options) {
        d4.m_2 url = (d4.m_2) model;
        if (modelCache != null) {
            u_2 key = u_2.a(url);
            k_2 cache = (k_2) modelCache.target;
            Object cached = cache.a(key);
            // Hand the lookup key back to the shared pool
            ArrayDeque queue = u_2.d;
            synchronized (queue) {
                queue.offer(key);
            }
            // On a miss, a fresh key is built because the lookup key has already gone back to the
            // shared pool and may be reused.
            if (cached == null) {
                cache.d(u_2.a(url), url);
                cached = url;
            }
            url = (d4.m_2) cached;
        }
        int timeout = (Integer) options.c(timeoutOption);
        return new v_2(url, new com.bumptech.glide.load.data.k_2(url, timeout));
    }

    @Override
    public final boolean b(Object model) {
        // Accepts every model. A model of another type fails at this cast.
        d4.m_2 url = (d4.m_2) model;
        return true;
    }
}
