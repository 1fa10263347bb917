/*
 * Holds the views of one album grid cell: a title, a count and four thumbnail slots, the last of
 * them a SquareCornerImageView. The constructor looks up each child view once and sends clicks on
 * the whole cell to a ClickActionListener built with this holder and the code 3. It also builds a
 * Glide drawable request with a default placeholder, center cropping and no animation, and keeps
 * it in frameRequest.
 */
package album.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.lib.photos.editor.view.ClickActionListener;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;

import album.callback.AlbumActionListener;
import sweet.selfie.beauty.camera.ar.R;

public final class AlbumGridHolder extends RecyclerView.ViewHolder {

    public static final int ITEM_TYPE = 0;
    public final AlbumActionListener callback;
    public final TextView titleView;
    public final TextView countView;
    public final ImageView thumbTopLeft;
    public final ImageView thumbTopRight;
    public final ImageView thumbBottomLeft;
    public final SquareCornerImageView thumbBottomRight;
    /**
     * Pre-configured request bound to this cell's view, so Glide ties the loads started from it to
     * that view's lifecycle.
     */
    public final RequestBuilder frameRequest;

    public AlbumGridHolder(View view, AlbumActionListener mCallback) {
        super(view);
        this.callback = mCallback;
        View child = view.findViewById(R.id.album_item_title);
        this.titleView = (TextView) child;
        child = view.findViewById(R.id.album_item_count);
        this.countView = (TextView) child;
        child = view.findViewById(R.id.album_other_thumb_top_left);
        this.thumbTopLeft = (ImageView) child;
        child = view.findViewById(R.id.album_other_thumb_top_right);
        this.thumbTopRight = (ImageView) child;
        child = view.findViewById(R.id.album_other_thumb_bottom_left);
        this.thumbBottomLeft = (ImageView) child;
        child = view.findViewById(R.id.album_other_thumb_bottom_right);
        this.thumbBottomRight = (SquareCornerImageView) child;
        // The listener is set on the root view, so a tap anywhere in the cell reaches it,
        // including taps on the thumbnails.
        view.setOnClickListener(new ClickActionListener(this, 3));
        Drawable placeholder = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_photo_default);
        RequestBuilder<Drawable> request = Glide.with(view).asDrawable().placeholder(placeholder);
        RequestBuilder<Drawable> configured = request.centerCrop();
        // With dontAnimate the real image replaces the placeholder at once, with no cross-fade.
        this.frameRequest = configured.dontAnimate();
    }
}
