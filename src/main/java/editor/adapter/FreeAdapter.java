/*
 * Adapter for a list of PhotoEntry thumbnails, each bound into a FreeColorViewHolder. When visible
 * is true, position 0 shows a draw-colour tile instead of an image; otherwise every position is an
 * image. The constructor copies the given list and builds one Glide request that every image row
 * reuses, with a fixed preview size, centre crop and rounded corners. FreeColorViewHolder updates
 * selectedPosition and previousSelected on a tap, and binding reads selectedPosition to place the
 * border.
 */
package editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.EditorMode;
import app.download.model.PhotoEntry;
import app.serial.ContextUtils;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class FreeAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * The adapter's own list: the constructor copies the caller's entries into it, so later
     * changes to the caller's list are not seen here.
     */
    public final ArrayList items;

    /**
     * When false, FreeColorViewHolder ignores every tap.
     */
    public boolean enabled;
    /**
     * Chooses whether position 0 is bound as the colour tile or as an ordinary image entry.
     */
    public boolean visible;

    /**
     * FreeColorViewHolder reads this only when a holder is created, so change it before rows are
     * created for it to take effect.
     */
    public EditorMode mode;
    public ItemSelectListener2 listener;
    public int previousSelected;
    public final com.bumptech.glide.RequestBuilder requestManager;
    public int selectedPosition;
    public int textColor;

    public FreeAdapter(FragmentActivity context, ArrayList items) {
        this.selectedPosition = 0;
        this.items = new ArrayList();
        this.enabled = true;
        this.visible = true;
        this.mode = EditorMode.DEFAULT;
        // -16777216 is 0xFF000000, opaque black as an ARGB int. Holders use it as the title colour
        // only when mode is not DEFAULT.
        this.textColor = -16777216;
        this.context = (Context)context;
        this.inflater = LayoutInflater.from((Context)context);
        // A null list leaves the adapter empty.
        if(items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        int solidRadius = context.getResources().getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.editor_free_preview_height);
        int width = context.getResources().getDimensionPixelOffset(R.dimen.editor_free_preview_width);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(solidRadius)));
        // override fixes the decoded size to the preview width and height dimensions. The same
        // mipmap is shown while loading and on error.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asDrawable().placeholder(R.mipmap.icon_photo6).error(R.mipmap.icon_photo6).override(width, height).apply(options);

        this.requestManager = requestBuilder;
    }

    /**
     * Sets both selection fields to the same row and rebinds every row, while a tap rebinds only
     * the two rows involved.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.previousSelected = position;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items != null?this.items.size():0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path;
        int type;
        FreeColorViewHolder viewHolder = (FreeColorViewHolder)holder;
        if(position != -1) {
            Context context;
            com.bumptech.glide.RequestBuilder requestBuilder;
            if(this.visible) {
                context = this.context;

                // The entry at index 0 is never read in this branch, but it still counts in
                // getItemCount, so it serves as the slot for the colour tile.
                if(position == 0) {
                    viewHolder.titleView.setText(context.getResources().getString(R.string.draw_color));
                    com.bumptech.glide.Glide.with(context).load(R.drawable.editor_ic_color).into(viewHolder.colorIconView);
                    viewHolder.colorLayout.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setVisibility(View.GONE);
                }
                else {
                    viewHolder.titleView.setText("");
                    PhotoEntry photoEntry = (PhotoEntry)this.items.get(position);
                    type = photoEntry.freeType;
                    requestBuilder = this.requestManager;

                    // freeType 0 loads downloadPath as it stands, and 2 picks a path through the
                    // check below. Any other type loads nothing, so the recycled image stays.
                    if(type == 0) {
                        String path1 = photoEntry.downloadPath;
                        requestBuilder.load(path1).into(viewHolder.iconView);
                    }
                    else if(type == 2) {
                        // When c_2.G(context) returns true, downloadPath is loaded with
                        // ContextUtils.getRootPrefix() in front of it; otherwise thumbPath is
                        // loaded.
                        if(com.bumptech.glide.c_2.G(context)) {
                            path = photoEntry.downloadPath;
                            String p = ContextUtils.getRootPrefix() + path;
                            requestBuilder.load(p).into(viewHolder.iconView);
                        }
                        else {
                            path = photoEntry.thumbPath;
                            requestBuilder.load(path).into(viewHolder.iconView);
                        }
                    }

                    // Visibility is set on every bind because a recycled holder may have last
                    // shown the colour tile.
                    viewHolder.colorLayout.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                }
            }
            else {
                // With visible false, every position, including 0, is read from items as an image
                // entry.
                viewHolder.titleView.setText("");
                PhotoEntry photoEntry = (PhotoEntry)this.items.get(position);
                path = photoEntry.downloadPath;

                type = photoEntry.freeType;
                context = this.context;
                requestBuilder = this.requestManager;

                if(type == 0) {
                    requestBuilder.load(path).into(viewHolder.iconView);
                }
                else if(type == 2) {
                    if(com.bumptech.glide.c_2.G(context)) {
                        String p = ContextUtils.getRootPrefix() + path;
                        requestBuilder.load(p).into(viewHolder.iconView);
                    }
                    else {
                        requestBuilder.load(photoEntry.thumbPath).into(viewHolder.iconView);
                    }
                }

                viewHolder.colorLayout.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
            }

            // The border follows selectedPosition; it is reset on every bind so recycled holders
            // do not keep an old highlight.
            if(position == this.selectedPosition) {
                viewHolder.borderView.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.borderView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.editor_adapter_free_item, parent, false);

        return new FreeColorViewHolder(this, view);
    }

}
