/*
 * Single callback class whose behaviour depends on an integer type; it serves as an ad listener, a
 * Glide model loader factory and a selection callback. The two-argument constructor stores a
 * target supplied by the caller. The one-argument constructor builds its own target: an
 * ObjectWrapper for type 1 and a MultiWrapper for any other type. build casts the target to match,
 * expecting a MultiWrapper for type 0 and an ObjectWrapper for every other type. For ads, type 0
 * expects the target to be a PhotoEditorActivity, and a loaded ad reveals the banner with the
 * content laid out above it.
 */
package com.fenvaro.photos.gallery.album;

import android.util.Log;
import android.view.View;

import ads.ViewAdCallback;
import media.loader.CachedUrlLoader;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.media2.MultiWrapper;
import callback.SelectCallback;
import loader.MultiSubscriber;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.media.ObjectWrapper;
import sweet.selfie.beauty.camera.ar.R;

public final class PhotoEditorCallback implements ViewAdCallback, com.faceunity.fu_ui.widget.custom.seekbar.e_2, ModelLoaderFactory, SelectCallback {
    /**
     * Chooses the branch in every method, and so also fixes which class the target must have for
     * the casts to hold.
     */
    public final int type;
    public final Object target;

    public PhotoEditorCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory upStream) {
        switch (this.type) {
            case 0:
                // Type 0 wraps the MultiWrapper target, passing 1 through unchanged.
                return new MultiSubscriber((MultiWrapper) this.target, 1);

            default:
                return new CachedUrlLoader((ObjectWrapper) this.target);
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public void onAdLoaded(Object result) {
        // Both branches call showBannerAd. That method acts only for type 0, so the ad result
        // itself is never read.
        switch (this.type) {
            case 0:
                showBannerAd();

                return;

            default:
                showBannerAd();

                return;
        }
    }

    /**
     * Builds its own target, and the type decides its class. A MultiWrapper is created with this
     * callback and 14, so the wrapper can call back into this object.
     */
    public PhotoEditorCallback(int i) {
        this.type = i;
        if (i != 1) {
            this.target = new MultiWrapper(this, 14);
        } else {
            this.target = new ObjectWrapper();
        }
    }

    @Override
    public void onAdError(String msg) {

        // Only type 0 logs the error message; every other type drops it silently.
        switch (this.type) {
            case 0:
                Log.e("PhotoEditorActivity", "clickListener =" + msg);
                return;

            default:
                return;
        }
    }

    public void showBannerAd() {
        switch (this.type) {
            case 0:
                // This cast holds only when a type 0 instance was built with the editor activity
                // as its target.
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.target;

                photoEditorActivity.findViewById(R.id.editor_bannerAd).setVisibility(View.VISIBLE);

                // The cast requires contentLayout to sit directly inside a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) photoEditorActivity.contentLayout.getLayoutParams();

                // Anchor the content layout to the banner ad view
                layoutParams2.bottomToTop = R.id.editor_bannerAd;

                // Setting the params back is what makes the view lay out again with the new
                // constraint; changing the field alone has no visible effect.
                photoEditorActivity.contentLayout.setLayoutParams(layoutParams2);

                return;

            default:
                return;
        }
    }
}
