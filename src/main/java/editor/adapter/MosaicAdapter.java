/*
 * Adapter for a grid of mosaic entries (GifEntry), all drawn through one Glide RequestBuilder
 * built in the constructor. Each row's image comes from a resource id, a URL built from the file
 * name or a local path. The choice depends on mosaicType, mosaicId and the result of
 * c_2.G(context). Type 1 rows also show a download icon and, while downloading, a progress
 * percentage. updateItem copies download fields into a stored entry and rebinds that row, and
 * selectedPosition decides which row carries the border.
 */
package editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.download.model.GifEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class MosaicAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList items;
    public MosaicItemListener listener;
    public int radius;
    public final RequestBuilder requestManager;
    public int selectedPosition;

    public int lastPosition;

    public MosaicAdapter(Context context, com.bumptech.glide.request.RequestOptions requestOptions) {
        this.context = context;
        this.items = new ArrayList();
        LayoutInflater lF = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(lF, "from(context)");
        this.inflater = lF;
        // The value 12 is replaced two lines below by the dual-exposure radius dimension.
        this.radius = 12;
        // Requested images are sized to this square, in pixels.
        int imageSize = context.getResources().getDimensionPixelOffset(R.dimen.editor_cutout_preview_width);
        this.radius = context.getResources().getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius);
        RequestBuilder requestManager = null;
        // With null requestOptions the builder stays null, and binding any row then throws
        // NullPointerException from checkNotNull.
        if (requestOptions != null) {
            // The same icon serves as placeholder while loading and as the image when loading
            // fails.
            requestManager = Glide.with(context).asDrawable().placeholder(R.mipmap.icon_photo6).error(R.mipmap.icon_photo6).override(imageSize, imageSize).apply(requestOptions);
        }
        this.requestManager = requestManager;
    }

    /**
     * A null entry or a position at or past the end is ignored. Otherwise the four download fields
     * are copied into the stored entry, which keeps its other fields.
     */
    public final void updateItem(GifEntry gifItem, int position) {
        if (gifItem != null) {
            ArrayList arrayList = this.items;
            if (arrayList != null) {
                if (position < arrayList.size()) {
                    ((GifEntry) arrayList.get(position)).progress = gifItem.progress;
                    ((GifEntry) arrayList.get(position)).downloadState = gifItem.downloadState;
                    ((GifEntry) arrayList.get(position)).localPath = gifItem.localPath;
                    ((GifEntry) arrayList.get(position)).mosaicType = gifItem.mosaicType;
                    // The progress view id is sent as the change payload. Only the two-argument
                    // bind is overridden, so the whole row is still rebound.
                    notifyItemChanged(position, Integer.valueOf(R.id.tv_adapter_mosaic_download_progress));
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        // items is never null, so this is simply its size.
        return (arrayList == null || arrayList.size() <= 0) ? 0 : arrayList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View v = this.inflater.inflate(R.layout.editor_adapter_mosaic, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(v, "mLayoutInflater.inflate(…mosaic, viewGroup, false)");
        holder = new MosaicViewHolder(this, v);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MosaicViewHolder holder = (MosaicViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.items != null) {
            ArrayList arrayList = this.items;
            GifEntry gifItem = (GifEntry) arrayList.get(position);
            int state = gifItem.mosaicType;
            // The remote address is the fixed prefix followed by the entry's file name.
            String url = "https://cdn.example/images/" + gifItem.fileName;
            RequestBuilder requestManager = this.requestManager;
            // States 0 and 2 draw the same way: no download icon and no progress.
            if (state != 0) {
                // Only states 1 and 2 are drawn; any other state leaves the views as they are
                switch (state) {
                    case 2:
                        // Source order is a positive mosaicId loaded as a resource id, then the
                        // remote URL when c_2.G(context) is true, then the local path.
                        if (gifItem.mosaicId > 0) {
                            Intrinsics.checkNotNull(requestManager);
                            requestManager.load(gifItem.mosaicId).into(holder.imageView);
                        } else if (c_2.G(this.context)) {
                            Intrinsics.checkNotNull(requestManager);
                            requestManager.load(url).into(holder.imageView);
                        } else {
                            Intrinsics.checkNotNull(requestManager);
                            requestManager.load(gifItem.localPath).into(holder.imageView);
                        }
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.progressText.setVisibility(View.GONE);
                        break;
                    case 1:
                        Intrinsics.checkNotNull(requestManager);
                        requestManager.load(url).into(holder.imageView);
                        // State 1 always loads the remote image with the download icon showing.
                        // Progress appears only while downloadState is 1, e.g. progress 45 shows
                        // "45%".
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        if (gifItem.downloadState != 1) {
                            holder.progressText.setVisibility(View.GONE);
                            break;
                        } else {
                            holder.progressText.setVisibility(View.VISIBLE);
                            holder.progressText.setText(gifItem.progress + "%");
                            break;
                        }
                }
            } else {
                if (gifItem.mosaicId > 0) {
                    Intrinsics.checkNotNull(requestManager);
                    requestManager.load(gifItem.mosaicId).into(holder.imageView);
                } else if (c_2.G(this.context)) {
                    Intrinsics.checkNotNull(requestManager);
                    requestManager.load(url).into(holder.imageView);
                } else {
                    Intrinsics.checkNotNull(requestManager);
                    requestManager.load(gifItem.localPath).into(holder.imageView);
                }
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
            }
            // Only the row at selectedPosition shows the border; the others hide it, since holders
            // are reused.
            if (position == this.selectedPosition) {
                holder.borderView.setVisibility(View.VISIBLE);
            } else {
                holder.borderView.setVisibility(View.GONE);
            }
        }
        if (position == this.selectedPosition) {
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.borderView.setVisibility(View.GONE);
        }
    }
}
