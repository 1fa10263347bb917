/*
 * Backs a RecyclerView in one of three modes, fixed by whichever constructor is used. The mode
 * decides the row layout, the holder type and the item type. Mode 0 shows shape titles and
 * underlines the selected one. Mode 1 loads image thumbnails through a Glide request builder and
 * borders the selected one. Mode 2 shows custom stickers with an add or back icon in the first
 * slot. The untyped fields extra, context and previousPosition carry different things in each
 * mode, so every reader casts them to match, and holders report taps that move selectedPosition
 * and redraw the old and new rows.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.sticker.ui.CustomStickerHolder;

import app.layout.CustomStickerItem;

import editor.adapter.CollageHeadViewHolder;

import java.util.ArrayList;
import java.util.List;

import editor.prop.PropSummary;
import com.bumptech.glide.request.RequestOptions;

import sweet.selfie.beauty.camera.ar.R;

import app.cutout.ShapePathData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CutoutShapeAdapter extends RecyclerView.Adapter {

    /**
     * Holds ShapePathData in mode 0, PropSummary in mode 1 and CustomStickerItem in mode 2;
     * onBindViewHolder casts each item to that type.
     */
    public final ArrayList items;

    public final LayoutInflater inflater;
    /**
     * Row drawn as selected; starts at 0.
     */
    public int selectedPosition;
    /**
     * In modes 0 and 1 this is the selection being left, used to redraw that row; in mode 2 it is
     * a tint color, not a position.
     */
    public int previousPosition;
    /**
     * Always 0, 1 or 2, set by the constructor.
     */
    public final int mode;
    /**
     * Read by CutoutTitleHolder, which casts it to CutoutShapeListener and then to CutoutFragment.
     */
    public Object listener;
    /**
     * A tag string in mode 0, the Glide RequestBuilder for thumbnails in mode 1, and in mode 2 a
     * style string compared with "default" to pick icons.
     */
    public Object extra;
    /**
     * The activity in modes 0 and 1, used to look up colors; in mode 2 a prepared Glide
     * RequestBuilder.
     */
    public final Object context;

    public CutoutShapeAdapter(FragmentActivity context) {
        mode = 0;
        this.items = new ArrayList<>();
        this.selectedPosition = 0;
        this.previousPosition = 0;

        this.context = context;
        inflater = LayoutInflater.from(context);
        extra = "CategoryCutoutShapeAdapter";
    }

    /**
     * Null is ignored in every mode. In mode 1 an empty list is ignored too, so the old thumbnails
     * stay, while the other modes clear to empty.
     */
    public void setItems(List list) {
        if (mode != 1) {
            if (list != null) {
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
            }
        } else {
            if (list != null && list.size() > 0) {
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Example: with row 2 selected, calling this with 5 sets previousPosition to 2 and redraws
     * rows 5 and 2.
     */
    public void selectPosition(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;

        notifyItemChanged(position);
        notifyItemChanged(previousPosition);
    }

    /**
     * Mode 1 stores the given builder in extra and reuses it for every thumbnail load.
     */
    public CutoutShapeAdapter(FragmentActivity context, RequestBuilder requestManager) {
        this.mode = 1;
        this.items = new ArrayList<>();

        this.selectedPosition = 0;
        this.previousPosition = 0;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.extra = requestManager;
    }

    public CutoutShapeAdapter(FragmentActivity context, RequestManager glide) {
        this.mode = 2;
        this.items = new ArrayList<>();
        this.selectedPosition = 0;
        this.extra = "default";
        // in this mode the field holds the tint color of the first item
        this.previousPosition = Color.BLACK;
        this.inflater = LayoutInflater.from(context);

        // Mode 2 builds a drawable request that center-crops, shows a placeholder while loading
        // and caches on disk, then reuses it for every sticker load.
        this.context = glide.asDrawable().apply(new RequestOptions().centerCrop())
                .placeholder(R.mipmap.sticker_ic_no)
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public void updateSelection(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        // Returns the item count; an empty list gives 0 in every mode.
        if (mode == 1) {
            return (items != null) ? items.size() : 0;
        } else {
            return (items != null && items.size() > 0) ? items.size() : 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (mode == 1) {
            final PropSummary data = (PropSummary) items.get(i);
            // A missing item or image source leaves the row's views as they were.
            if (data == null || data.getImageSource() == null) {
                return;
            }
            CollageHeadViewHolder headViewHolder = (CollageHeadViewHolder) viewHolder;
            ((com.bumptech.glide.RequestBuilder) extra).load(data.getImageSource()).into(headViewHolder.headImage);
            if (i == selectedPosition) {
                headViewHolder.headBorder.setShowBorder(true);
            } else {
                headViewHolder.headBorder.setShowBorder(false);
            }

            // Binding keeps previousPosition equal to the current selection, so a later tap in
            // CutoutTitleHolder, which only sets selectedPosition, can still redraw the row losing
            // the highlight.
            previousPosition = selectedPosition;
        } else if (mode == 0) {
            CutoutTitleHolder titleHolder = (CutoutTitleHolder) viewHolder;
            ShapePathData data = (ShapePathData) items.get(i);

            titleHolder.titleView.setText(data.pointCount);
            if (i == selectedPosition) {
                titleHolder.titleView.setTextColor(((Context) context).getResources().getColor(R.color.cutout_theme_color));
                titleHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                titleHolder.lineView.setVisibility(View.GONE);
                titleHolder.titleView.setTextColor(((Context) context).getResources().getColor(R.color.cutout_shape_text_color));
            }

            previousPosition = selectedPosition;
        } else {
            CustomStickerHolder stickerHolder = (CustomStickerHolder) viewHolder;
            CustomStickerItem data = (CustomStickerItem) items.get(i);
            // The first sticker slot always shows the add button instead of a picture.
            if (i == 0) {
                stickerHolder.addButton.setVisibility(View.VISIBLE);
                stickerHolder.imageView.setVisibility(View.GONE);
                ImageView iconView = stickerHolder.addButton;
                // A checked first item shows a back icon, a white untinted variant unless the
                // style is "default". An unchecked one loads the item's icon, tinted with the
                // previousPosition color unless the style is "default".
                if (data.checked) {
                    if (!"default".equals((String) extra)) {
                        iconView.clearColorFilter();
                        ((com.bumptech.glide.RequestBuilder) context).load(R.mipmap.ic_sticker_style_default_filter_back_white).into(iconView);
                    } else {
                        ((com.bumptech.glide.RequestBuilder) context).load(R.mipmap.ic_custom_back).into(iconView);
                    }
                } else if (!"default".equals((String) extra)) {
                    iconView.setColorFilter(previousPosition);
                    ((com.bumptech.glide.RequestBuilder) context).load(data.iconRes).into(iconView);
                } else {
                    ((com.bumptech.glide.RequestBuilder) context).load(data.iconRes).into(iconView);
                }
            } else {
                stickerHolder.imageView.setVisibility(View.VISIBLE);
                stickerHolder.addButton.setVisibility(View.GONE);
                ((com.bumptech.glide.RequestBuilder) context).load(data.source).into(stickerHolder.imageView);
            }
            // Delete shows only on checked items after the first, so the first slot never offers
            // deletion.
            if (data.checked && i != 0) {
                stickerHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                stickerHolder.deleteButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each mode inflates its own row layout and pairs it with the holder type its bind branch
        // casts to.
        if (mode == 1) {
            View view = inflater.inflate(R.layout.editor_adapter_collage_background_head, parent, false);
            return new CollageHeadViewHolder(this, view);
        } else if (mode == 0) {
            View view = inflater.inflate(R.layout.cutout_adapter_shape_title, parent, false);
            return new CutoutTitleHolder(this, view);
        } else {
            View view = inflater.inflate(R.layout.sticker_adapter_custom_white, parent, false);
            return new CustomStickerHolder(this, view);
        }
    }
}
