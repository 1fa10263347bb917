/*
 * Lists poster cover entries as rounded thumbnails and shows a border on the selected entry, in
 * one of two modes picked by the isJigsaw flag. The mode set in the constructor fixes the corner
 * radius, the preview size and the row layout. One Glide request builder, with placeholder, error
 * image, size and crop-and-round transform, is built once and reused by every bind.
 * PosterCoverHolder changes the selection fields and reports picks to listener.
 */
package editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import v5.ItemInfo;
import sweet.selfie.beauty.camera.ar.R;
import app.serial.ContextUtils;

/*海报封面*/
public final class PosterCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public int selectedPosition = 0;
    /**
     * The selection before the latest change; PosterCoverHolder writes it on each tap.
     */
    public int previousPosition;
    public final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * When non-null, the holder casts this to PosterCoverFragment to report a selection.
     */
    public Object listener;
    public final Context context;
    /**
     * When false, the holder ignores taps, so the selection cannot change.
     */
    public boolean selectable = true;
    public final com.bumptech.glide.RequestBuilder requestBuilder;
    public final int radius;
    public int previewHeight = 0;
    public int previewWidth = 0;
    /**
     * onCreateViewHolder also reads this, so changing it after construction switches the row
     * layout but keeps the radius and preview size set by the constructor.
     */
    public boolean multiple = false;

    public PosterCoverAdapter(FragmentActivity context, ArrayList<ItemInfo> items, boolean isJigsaw) {
        this.context = context;
        multiple = isJigsaw;
        inflater = LayoutInflater.from(this.context);
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        // Single mode takes radius and preview size from the dual-exposure and free-preview
        // dimensions; multiple mode uses its own set of three dimensions.
        if (!multiple){
            radius = context.getResources().getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius);
            previewHeight = context.getResources().getDimensionPixelOffset(R.dimen.editor_free_preview_height);
            previewWidth =  context.getResources().getDimensionPixelOffset(R.dimen.editor_free_preview_width);
        }else {
            radius = context.getResources().getDimensionPixelOffset(R.dimen.editor_multiple_radius);
            previewHeight = context.getResources().getDimensionPixelOffset(R.dimen.editor_multiple_layout_height);
            previewWidth =  context.getResources().getDimensionPixelOffset(R.dimen.editor_multiple_layout_width);
        }

        com.bumptech.glide.load.MultiTransformation multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius));
        com.bumptech.glide.request.RequestOptions options  =  new com.bumptech.glide.request.RequestOptions()
                .transform(multiTransformation);

        // Every bind loads through this builder, so all covers share the placeholder, error image,
        // override size and crop-and-round transform.
        requestBuilder = com.bumptech.glide.Glide.with(context)
                .asDrawable()
                .placeholder(R.mipmap.icon_photo6)
                .error(R.mipmap.icon_photo6)
                .override(previewWidth, previewHeight)
                .apply(options);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;

        if (multiple){
            view =  inflater.inflate(R.layout.editor_adapter_poster_cover_multiple, viewGroup, false);
        }else {
            view =  inflater.inflate(R.layout.editor_adapter_poster_cover, viewGroup, false);
        }
        return new PosterCoverHolder(this, view);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterCoverHolder h = (PosterCoverHolder) holder;
        if (items == null) return;
        ItemInfo item = items.get(position);
        // A sortOrder of 0 or 2 loads the item's label as the model. Any other value loads the
        // base URL joined with iconPath when com.bumptech.glide.c_2.G(context) returns true, and
        // the label otherwise.
        if (item.sortOrder == 2 || item.sortOrder == 0){
            requestBuilder.load(items.get(position).label)
                    .into(h.iconView);
        }else {
            if (com.bumptech.glide.c_2.G(context)) {
                requestBuilder.load(ContextUtils.getBaseUrl() + item.iconPath)
                        .into(h.iconView);
            } else {
                requestBuilder.load(items.get(position).label)
                        .into(h.iconView);
            }
        }

        // Only the selected row shows its border; the holder notifies with a payload, but this
        // override takes no payloads, so each notified row is fully rebound.
        if (position == selectedPosition) {
            h.borderView.setVisibility(View.VISIBLE);
        } else {
            h.borderView.setVisibility(View.GONE);
        }
    }

}
