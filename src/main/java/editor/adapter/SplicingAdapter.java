/*
 * Adapter for a list of ShareEntry layout previews, each bound into a SplicingViewHolder. The
 * constructor copies the list, keeps the corner radius for the holders' outlines, and builds one
 * Glide request reused by every row, with a fixed size, centre crop and rounded corners. Binding
 * loads each entry's localPath and shows the border only on selectedPosition. The selection
 * changes only from outside, because SplicingViewHolder passes taps to the listener without
 * touching it.
 */
package editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.download.model.ShareEntry;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class SplicingAdapter extends RecyclerView.Adapter {

    public final com.bumptech.glide.RequestBuilder requestManager;
    public final LayoutInflater inflater;
    public int selectedPosition;
    public final ArrayList items;
    /**
     * Typed Object; SplicingViewHolder casts it to LayoutsFragment.
     */
    public Object listener;

    public int previousPosition;
    /**
     * The same radius rounds the Glide bitmap and both SplicingOutlineProvider outlines, so the
     * image corners and the clip corners match.
     */
    public final int radius;


    public SplicingAdapter(Context context, ArrayList items) {

        this.items = new ArrayList();
        this.selectedPosition = 0;
        this.previousPosition = 0;
        this.inflater = LayoutInflater.from(context);
        if(items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        this.radius = context.getResources().getDimensionPixelOffset(R.dimen.editor_multiple_radius);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.editor_multiple_layout_height);
        int width = context.getResources().getDimensionPixelOffset(R.dimen.editor_multiple_layout_width);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(this.radius)));
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asDrawable().placeholder(R.mipmap.icon_photo6).error(R.mipmap.icon_photo6).override(width, height).apply(options);

        this.requestManager = requestBuilder;
    }

    @Override
    public final int getItemCount() {
        return this.items != null?this.items.size():0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SplicingViewHolder viewHolder = (SplicingViewHolder)holder;
        ArrayList items = this.items;
        if(items != null) {
            // The position must be within items; there is no bounds check before the ShareEntry is
            // read.
            String path = ((ShareEntry)items.get(position)).localPath;
            this.requestManager.load(path).into(viewHolder.iconView);
            // The border visibility is set on every bind so recycled holders do not keep a stale
            // highlight.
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
        View view = this.inflater.inflate(R.layout.editor_adapter_layout_splicing, parent, false);

        return new SplicingViewHolder(this, view);
    }
}
