/*
 * Binds one album row: pin mark, video indicator, cover icon, subtitle and selection state. When
 * the album has no cover, the album type picks an icon from a theme attribute, and the drawable
 * passed to bind is the fallback. Selection display depends on the callback, which bind casts to
 * CallbackRouter to ask whether select mode is on and whether this item is selected.
 */
package album.holder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;

import album.BaseAlbumListViewHolder;
import album.callback.AlbumActionListener;
import sweet.selfie.beauty.camera.ar.R;

public final class AlbumItemHolder extends BaseAlbumListViewHolder {

    /**
     * Must also be a CallbackRouter, or the casts in bind throw ClassCastException.
     */
    public final AlbumActionListener callback;
    public final AppCompatImageView checkbox;
    public final ImageView selectOverlay;
    public final AppCompatImageView videoIndicator;
    public final AppCompatImageView topMark;

    public AlbumItemHolder(View view, AlbumActionListener mCallback) {
        super(view, mCallback);
        View child = view.findViewById(R.id.cgallery_album_checkbox);
        this.checkbox = (AppCompatImageView) child;
        child = view.findViewById(R.id.select_overlay);
        this.selectOverlay = (ImageView) child;
        child = view.findViewById(R.id.cgallery_album_video_indicator);
        this.videoIndicator = (AppCompatImageView) child;
        child = view.findViewById(R.id.cgallery_album_top_mark);
        this.topMark = (AppCompatImageView) child;
        this.callback = mCallback;
        // The image is set once here; bind only toggles its visibility and selected state, so the
        // drawable must react to the selected state.
        this.checkbox.setImageResource(R.drawable.cgallery_album_check_btn);
    }

    @Override
    public final void bind(AlbumItem item, Drawable drawable) {
        AppCompatImageView topMark = this.topMark;
        // View.VISIBLE and View.GONE are 0 and 8, so they fit in a byte.
        byte visibility;
        if (item.pinned) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        topMark.setVisibility(visibility);
        if (item.albumType == 2) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        this.videoIndicator.setVisibility(visibility);
        Drawable typeDrawable;
        // Only when cover is null does bind change the subtitle and the cover image; when a cover
        // is present, both keep whatever they already showed.
        if (item.cover == null) {
            TextView subtitle = this.subtitleView;
            subtitle.setVisibility(View.VISIBLE);
            // Special albums show an icon taken from the current theme
            if (item.albumType == 3) {
                Context context = this.itemView.getContext();
                // Reads one attribute, so its drawable is at index 0. The array is recycled right
                // after reading. If the theme lacks the attribute, getDrawable returns null and
                // the passed drawable is used instead.
                TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.albumFavoriteDrawable});
                Drawable favoriteDrawable = array.getDrawable(0);
                array.recycle();
                typeDrawable = favoriteDrawable;
            } else if (item.albumType == 4) {
                Context context = this.itemView.getContext();
                TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.albumRecycleBinDrawable});
                Drawable recycleBinDrawable = array.getDrawable(0);
                array.recycle();
                typeDrawable = recycleBinDrawable;
            } else if (item.albumType == 5) {
                // Type 5 shows the album label and type 8 clears the text; types 3, 4 and 18 leave
                // the subtitle text as it was, apart from type 18's detail handling below.
                subtitle.setText(item.label);
                Context context = this.itemView.getContext();
                TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.albumOtherDrawable});
                Drawable otherDrawable = array.getDrawable(0);
                array.recycle();
                typeDrawable = otherDrawable;
            } else if (item.albumType == 8) {
                subtitle.setText("");
                Context context = this.itemView.getContext();
                TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.albumPrivateDrawable});
                Drawable privateDrawable = array.getDrawable(0);
                array.recycle();
                typeDrawable = privateDrawable;
            } else if (item.albumType == 18) {
                Context context = this.itemView.getContext();
                TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.albumCleanDrawable});
                Drawable cleanDrawable = array.getDrawable(0);
                array.recycle();
                typeDrawable = cleanDrawable;
            } else {
                typeDrawable = null;
            }

            ImageView coverImage = this.coverView;
            // typeDrawable is null for any type outside 3, 4, 5, 8 and 18, and also when the theme
            // gave no drawable.
            if (typeDrawable != null) {
                coverImage.setImageDrawable(typeDrawable);
            } else {
                coverImage.setImageDrawable(drawable);
            }

            if (item.albumType == 18) {
                String detail = item.detail;
                // Compares against the literal four-letter string "null", not a null reference:
                // detail "null" hides the subtitle, while an actual null detail leaves it visible
                // with empty text.
                if (TextUtils.equals(detail, "null")) {
                    subtitle.setVisibility(View.GONE);
                } else {
                    subtitle.setVisibility(View.VISIBLE);
                    subtitle.setText(detail);
                }
            }
        }

        boolean selectable = item.selectable;
        AppCompatImageView checkbox = this.checkbox;
        // The checkbox is made non-clickable so that taps on it fall through to the row.
        checkbox.setClickable(false);
        // Three outcomes: outside select mode the row is plain and enabled; in select mode a
        // selectable row shows the checkbox and, when selected, the overlay; a non-selectable row
        // is disabled and dimmed to 40% opacity.
        if (!((CallbackRouter) this.callback).isSelectMode()) {
            checkbox.setVisibility(View.GONE);
            checkbox.setSelected(false);
            this.itemView.setEnabled(true);
            this.itemView.setAlpha(1.0F);
            this.selectOverlay.setVisibility(View.GONE);
        } else if (selectable) {
            checkbox.setVisibility(View.VISIBLE);
            boolean selected = ((CallbackRouter) this.callback).isSelected(item);
            checkbox.setSelected(selected);
            ImageView overlay = this.selectOverlay;
            byte overlayVisibility;
            if (selected) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                overlayVisibility = 0;
            } else {
                overlayVisibility = 8;
            }

            overlay.setVisibility(overlayVisibility);
            this.itemView.setEnabled(true);
            this.itemView.setAlpha(1.0F);
        } else {
            checkbox.setVisibility(View.GONE);
            this.selectOverlay.setVisibility(View.GONE);
            // Disabling the row view means it does not respond to taps while select mode is on.
            this.itemView.setEnabled(false);
            this.itemView.setAlpha(0.4F);
        }

    }
}
