/*
 * Runs a one-time gallery setup: initialize passes a GalleryDirInitializer built from the context,
 * with a fresh CoroutineScopeHolder, to f0_2.p, then sets initialized on the given instance so
 * later calls on it do nothing.
 */
package com.fenvaro.photos.gallery.simple;

import android.content.Context;

import kotlinx.coroutines.f0_2;

import retrofit2.a_2;

import app.lifecycle.CoroutineScopeHolder;

public class GalleryInitializer {
    public static GalleryInitializer instance;
    public static final a_2 lock = new a_2();
    public boolean initialized;

    public static void initialize(GalleryInitializer galleryInitializer, Context context) {
        if (!galleryInitializer.initialized) {
            f0_2.p(new CoroutineScopeHolder(), null, null, new GalleryDirInitializer(context, null, null), 3);
            galleryInitializer.initialized = true;
        }
    }
}
