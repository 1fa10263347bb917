/*
 * Callbacks for a load: progress values, failures of individual items by index, and completion.
 */
package com.fenvaro.photos.gallery.data;

public interface LoadProgressListener {
    void onComplete();

    void onItemFailed(int index);

    void onProgress(int progress);
}
