/*
 * Fills the detail screen's views each time the StickerGroup query emits, and ignores a null row.
 * The title comes from a lookup in q0_2.c by the fragment's groupName, falling back to the row's
 * enName. The introduction is formatted with stickerSize. The display and model images are loaded
 * with Glide from the base URL joined to each relative path.
 */
package app.sticker;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.download.model.TrashEntry;
import app.serial.ContextUtils;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import app.work.tasks.DirectExecutor;

import okhttp3.q0_2;

import sweet.selfie.beauty.camera.ar.R;

public final class StickerDetailObserver implements Observer<Object> {
    public final StickerDetailFragment2 fragment;
    public final AppCompatTextView titleView;
    public final AppCompatTextView introView;
    public final com.bumptech.glide.RequestBuilder requestBuilder;
    public final ImageView groupImageView;
    public final ImageView modelImageView;
    public final q0_2 nameLookup;

    public StickerDetailObserver(StickerDetailFragment2 fragment, q0_2 nameLookup, AppCompatTextView titleView,
                                 AppCompatTextView introView, com.bumptech.glide.RequestBuilder requestBuilder,
                                 ImageView groupImageView, ImageView modelImageView) {
        this.fragment = fragment;
        this.nameLookup = nameLookup;
        this.titleView = titleView;
        this.introView = introView;
        this.requestBuilder = requestBuilder;
        this.groupImageView = groupImageView;
        this.modelImageView = modelImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        // Values must be TrashEntry or null, or this cast throws ClassCastException.
        TrashEntry trash = (TrashEntry) obj;
        if (trash != null) {
            StickerDetailFragment2 fragment = this.fragment;
            String groupName = fragment.groupName;
            String resolved;
            if (groupName != null) {
                // Read from the fragment's current groupName on each change, not from the row.
                resolved = (String) q0_2.c.get(groupName);
            } else {
                resolved = null;
            }
            TextView displayView = titleView;
            if (resolved != null) {
                displayView.setText(resolved);
            } else {
                displayView.setText(trash.enName);
            }
            String intro = fragment.getString(R.string.sticker_detail_introduction, trash.stickerSize);
            introView.setText(intro);
            String imgPath = trash.displayImg;
            DirectExecutor exec = ContextUtils.directExecutor;
            com.bumptech.glide.RequestBuilder builder = requestBuilder;
            if (imgPath != null) {
                // The path is appended as-is: a path "img/a.png" yields the base URL followed
                // directly by "img/a.png", with no separator added or removed.
                com.bumptech.glide.RequestBuilder step1 = builder.load(ContextUtils.getBaseUrl().concat(imgPath));
                // Delivered through DirectExecutor with no request listener; a null path leaves
                // that image view as it was.
                step1.into(new DrawableImageViewTarget(groupImageView), null, exec);
            }
            String modelPath = trash.modelImg;
            if (modelPath != null) {
                com.bumptech.glide.RequestBuilder step1 = builder.load(ContextUtils.getBaseUrl().concat(modelPath));
                step1.into(new DrawableImageViewTarget(modelImageView), null, exec);
            }
        }
    }
}
