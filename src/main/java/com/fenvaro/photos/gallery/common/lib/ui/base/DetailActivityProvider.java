/*
 * Fixed configuration that names GalleryDetailActivity as the detail screen and always reports
 * itself cancellable.
 */
package com.fenvaro.photos.gallery.common.lib.ui.base;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import provider.DetailActivityConfig;

public final class DetailActivityProvider implements DetailActivityConfig {
    @Override
    public final Class getActivityClass() {
        return GalleryDetailActivity.class;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }
}
