/*
 * Holds one MediaRepository built from the constructor's arguments. The static instance and lock
 * let callers keep a single shared holder, provided they synchronize on lock whenever they check
 * or set instance.
 */
package com.fenvaro.photos.gallery.data;

import android.content.ContentResolver;
import android.content.Context;

import com.fenvaro.photos.gallery.data.store.MediaRepository;

import c7.MediaDao;

public final class MediaRepositoryHolder {
    public static MediaRepositoryHolder instance;
    public final MediaRepository store;
    public static final Object lock = new Object();

    public MediaRepositoryHolder(Context context, ContentResolver resolver, MediaDao mediaDao, Object sharedUtils) {
        this.store = new MediaRepository(context, resolver, mediaDao, sharedUtils);
    }
}
