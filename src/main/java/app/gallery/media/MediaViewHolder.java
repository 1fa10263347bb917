/*
 * Base holder for one photo or video grid cell. The constructor finds the child views, takes the
 * Glide request builder from the listener, attaches click and long-click handlers to the thumbnail
 * and loads the fixed icons. bindMedia tags the cell, toggles the favorite badge and loads the
 * thumbnail, then calls bindSelection and updateZoomIcon so each rebind also refreshes the
 * selection and zoom state. Every method casts the listener to PickerMediaCallbacks and branches
 * on its kind: kind 0 asks the owner as a BaseMediaFragment, and any other kind treats the owner
 * as a MediaSelectFragment.
 */
package app.gallery.media;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.HolderListener;
import app.insets.ImageLoadListener;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.lib.photos.editor.view.ClickActionListener;
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public abstract class MediaViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int TYPE_DEFAULT = 0;
    public final ImageView thumbnail;
    public final View selectOverlay;
    public final ImageView favoriteIcon;
    public final ImageView selectCheckbox;
    public final HolderListener holdListener;
    /**
     * Request builder taken from the listener; every thumbnail and icon load in this class starts
     * from it.
     */
    public final RequestBuilder glideManager;
    /**
     * Attached as the Glide listener for every thumbnail request made in bindMedia.
     */
    public final ImageLoadListener imageTransform;
    public final AppCompatImageView zoomIcon;
    public boolean selectable;

    public MediaViewHolder(View view, HolderListener mediaHoldListener) {
        super(view);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.holdListener = mediaHoldListener;
        View findViewById = view.findViewById(R.id.iv_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.select_overlay);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.selectOverlay = findViewById2;
        View findViewById3 = view.findViewById(R.id.iv_favorite);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.favoriteIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.cb_select);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.selectCheckbox = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.cgallery_zoom_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.zoomIcon = (AppCompatImageView) findViewById5;
        // The listener passed in must be a PickerMediaCallbacks, since this cast and the casts in
        // the bind methods would otherwise throw.
        this.glideManager = ((PickerMediaCallbacks) mediaHoldListener).getRequestBuilder();
        // One click listener instance serves both the zoom icon and the thumbnail, while long
        // presses on the thumbnail go through MediaLongClickListener.
        ClickActionListener clickActionListener = new ClickActionListener(this, 11);
        MediaLongClickListener mediaLongClickListener = new MediaLongClickListener(this);
        this.imageTransform = new ImageLoadListener(this, 1);
        zoomIcon.setOnClickListener(clickActionListener);
        thumbnail.setOnClickListener(clickActionListener);
        thumbnail.setOnLongClickListener(mediaLongClickListener);
        // The badge, zoom and checkbox images are set once per holder here; the bind methods only
        // change their visibility or selected state.
        glideManager.load(R.drawable.holder_media_favorite).into(favoriteIcon);
        glideManager.load(R.drawable.ic_select_pvw).into(zoomIcon);
        selectCheckbox.setImageResource(R.drawable.cgallery_checkbox_btn);
    }

    /**
     * Derives the selection UI from the listener by adapter position. With selection enabled, the
     * checkbox is shown and marked and the overlay follows the selected state; otherwise both are
     * hidden.
     */
    public void bindSelection(MediaItem mediaItem) {
        boolean isEnabled;
        PickerMediaCallbacks pickerMediaCallbacks = (PickerMediaCallbacks) this.holdListener;
        int kind = pickerMediaCallbacks.kind;
        BaseMediaFragment baseMediaFragment = pickerMediaCallbacks.owner;
        // Kind 0 follows the owner's select mode; any other kind keeps selection on.
        switch (kind) {
            case 0:
                isEnabled = baseMediaFragment.isSelectModeEnabled();
                break;
            default:
                ((MediaSelectFragment) baseMediaFragment).getClass();
                isEnabled = true;
                break;
        }
        ImageView imageView = this.selectCheckbox;
        View view = this.selectOverlay;
        if (isEnabled) {
            // Each visibility change below is guarded, so a view is only touched when its state
            // differs.
            boolean checkboxVisible = imageView.getVisibility() == View.VISIBLE;
            if (!checkboxVisible) {
                PickerMediaCallbacks pickerMediaCallbacks2 = (PickerMediaCallbacks) this.holdListener;
                int kind2 = pickerMediaCallbacks2.kind;
                BaseMediaFragment baseMediaFragment2 = pickerMediaCallbacks2.owner;
                int maxSelectCount = kind2 == 0 ? baseMediaFragment2.getMaxSelectCount() : ((MediaSelectFragment) baseMediaFragment2).maxSelectCount;
                // A single-pick limit shows no checkbox: with maxSelectCount 1 the box is not made
                // visible, and with 9 it is.
                if (maxSelectCount != 1) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            // Selected items get a marked checkbox and a visible overlay; unselected ones get an
            // unmarked box and the overlay set to GONE.
            if (((PickerMediaCallbacks) this.holdListener).isSelected(getAbsoluteAdapterPosition())) {
                if (!imageView.isSelected()) {
                    imageView.setSelected(true);
                }
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (imageView.isSelected()) {
                    imageView.setSelected(false);
                }
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
        } else {
            if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.GONE);
            }
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one item: its id goes into the cell's tag and, as a string, into the thumbnail's
     * transition name, and the load path depends on the grid's column count.
     */
    public void bindMedia(MediaItem mediaItem) {
        View view = this.itemView;
        view.setTag(Integer.valueOf(mediaItem.id));
        // The favorite badge shows only for items that are favorite and neither recycled nor
        // hidden.
        boolean showFavorite = mediaItem.favorite && !mediaItem.recycled && !mediaItem.hidden;
        ImageView imageView = this.favoriteIcon;
        if (showFavorite) {
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
        } else if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        }
        PickerMediaCallbacks pickerMediaCallbacks = (PickerMediaCallbacks) this.holdListener;
        int kind = pickerMediaCallbacks.kind;
        BaseMediaFragment baseMediaFragment = pickerMediaCallbacks.owner;
        // Stays 0 when the owner has no layout manager, which sends the load down the center-crop
        // branch.
        int spanCount = 0;
        switch (kind) {
            case 0:
                GridLayoutManager gridLayoutManager = baseMediaFragment.layoutManager;
                if (gridLayoutManager != null) {
                    spanCount = gridLayoutManager.getSpanCount();
                    break;
                }
                break;
            default:
                int initialValue = MediaSelectFragment.INITIAL_VALUE;
                GridLayoutManager gridLayoutManager2 = ((MediaSelectFragment) baseMediaFragment).layoutManager;
                if (gridLayoutManager2 != null) {
                    spanCount = gridLayoutManager2.getSpanCount();
                    break;
                }
                break;
        }
        String valueOf = String.valueOf(mediaItem.id);
        ImageView imageView2 = this.thumbnail;
        imageView2.setTransitionName(valueOf);
        Drawable placeholder = pickerMediaCallbacks.getPlaceholder();
        ImageLoadListener listener = this.imageTransform;
        RequestBuilder<Object> manager = this.glideManager;
        // With two columns the image is fitted rather than cropped and decoded at a fixed override
        // size. On a 1080 by 2400 screen, the width is 1080/2 = 540 and the height is 2400/2 =
        // 1200.
        if (spanCount == 2) {
            imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestBuilder<Object> request = manager.load(mediaItem.getUri()).dontAnimate();
            // Two columns: load at half of the screen's shorter and longer side
            int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            // Taking the smaller side here and the larger one below gives the same size in
            // portrait and landscape.
            int width = (widthPixels <= heightPixels ? widthPixels : heightPixels) / 2;
            int heightPixels2 = Resources.getSystem().getDisplayMetrics().heightPixels;
            int widthPixels2 = Resources.getSystem().getDisplayMetrics().widthPixels;
            int height = (widthPixels2 >= heightPixels2 ? widthPixels2 : heightPixels2) / 2;
            ((RequestBuilder) request.override(width, height).listener(listener)
                    .placeholder(placeholder).priority(Priority.IMMEDIATE)).into(imageView2);
        } else {
            // Any other column count, including 0, crops to fill the cell and lets Glide size the
            // load from the view.
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            manager.load(
                    mediaItem.getUri()).dontAnimate().placeholder(placeholder).priority(Priority.IMMEDIATE).listener(listener).into(imageView2);
        }
        // Selection and zoom state are rebuilt on every bind, since a recycled holder still
        // carries the view states of its previous item.
        bindSelection(mediaItem);
        updateZoomIcon();
    }

    /**
     * The zoom icon shows only in picker mode: kind 0 asks the owner's isPicker(), and any other
     * kind counts as a picker.
     */
    public void updateZoomIcon() {
        boolean isPicker;
        PickerMediaCallbacks pickerMediaCallbacks = (PickerMediaCallbacks) this.holdListener;
        int kind = pickerMediaCallbacks.kind;
        BaseMediaFragment baseMediaFragment = pickerMediaCallbacks.owner;
        switch (kind) {
            case 0:
                isPicker = baseMediaFragment.isPicker();
                break;
            default:
                ((MediaSelectFragment) baseMediaFragment).getClass();
                isPicker = true;
                break;
        }
        View zoomView = this.zoomIcon;
        if (isPicker) {
            if (zoomView.getVisibility() != View.VISIBLE) {
                zoomView.setVisibility(View.VISIBLE);
            }
        } else if (zoomView.getVisibility() == View.VISIBLE) {
            zoomView.setVisibility(View.GONE);
        }
    }
}
