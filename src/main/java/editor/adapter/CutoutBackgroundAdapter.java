/*
 * Backs a list of downloadable background thumbnails for two modes chosen by the constructor's
 * type. Mode 0 binds ImageEntry items into CutoutBackgroundViewHolder2, and any other mode binds
 * VideoEntry items into CutoutBackgroundViewHolder, both from the same item layout. One Glide
 * request builder, built once with center crop, rounded corners and a fixed size, loads every
 * thumbnail. Binding shows a download badge and a percentage while an entry is being fetched, and
 * a border on selectedPosition. setItems and selectPosition replace the list or move the
 * selection, then redraw all rows.
 */
package editor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.download.model.ImageEntry;
import app.download.model.VideoEntry;
import app.serial.ContextUtils;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class CutoutBackgroundAdapter extends RecyclerView.Adapter {
  public final int mode;
  public final Context context;
  public final LayoutInflater inflater;
  public final ArrayList items;
  public final int radius;
  public int selectedPosition;
  public final boolean enabled;
  public final RequestBuilder imageLoader;
  public int pendingPosition;
  public Object payload;

  public CutoutBackgroundAdapter(Context context, ArrayList items, int type) {
    this.mode = type;
    this.selectedPosition = 0;
    // The caller's list is copied into the adapter's own ArrayList, so later changes to the passed
    // list are not seen until setItems is called.
    this.items = new ArrayList<>();
    this.enabled = true;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    if (items != null) {
      this.items.clear();
      this.items.addAll(items);
      this.notifyDataSetChanged();
    }
    this.radius = context.getResources()
        .getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius);
    int canvasWidth;
    int canvasHeight;
    // Type 1 uses the cutout preview size, and every other type, including 0, uses the free
    // preview size. Glide's override then requests each image at that size.
    if (type != 1) {
      canvasHeight = context.getResources().getDimensionPixelOffset(R.dimen.editor_free_preview_height);
      canvasWidth = context.getResources().getDimensionPixelOffset(R.dimen.editor_free_preview_width);
    } else {
      canvasHeight = context.getResources().getDimensionPixelOffset(R.dimen.editor_cutout_preview_height);
      canvasWidth = context.getResources().getDimensionPixelOffset(R.dimen.editor_cutout_preview_width);
    }
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.MultiTransformation<>(
        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(this.radius)));
    // Placeholder and error use the same icon, so an entry whose image is loading or fails still
    // shows a card.
    this.imageLoader = com.bumptech.glide.Glide.with(context)
        .asDrawable().placeholder(R.mipmap.icon_photo6).error(R.mipmap.icon_photo6).override(canvasWidth, canvasHeight)
        .apply(options);
  }

  public void setItems(List list) {
    // A null list is ignored and the current items stay. Otherwise the list is replaced and every
    // row redraws.
    switch (this.mode) {
      case 0:
        if (list != null) {
          this.items.clear();
          this.items.addAll(list);
          this.notifyDataSetChanged();
        }
        break;
      default:
        if (list != null) {
          this.items.clear();
          this.items.addAll(list);
          this.notifyDataSetChanged();
        }
    }
  }

  public void selectPosition(int position) {
    switch (this.mode) {
      case 0:
        this.selectedPosition = position;
        // pendingPosition is set to the same index as selectedPosition. notifyDataSetChanged
        // rebinds every row, so the old border is hidden without knowing its index.
        this.pendingPosition = position;
        this.notifyDataSetChanged();
        break;
      default:
        this.selectedPosition = position;
        this.pendingPosition = position;
        this.notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    switch (this.mode) {
      case 0:
        return this.items != null ? this.items.size() : 0;
      default:
        return this.items != null ? this.items.size() : 0;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (this.mode) {
      case 0:
        CutoutBackgroundViewHolder2 viewHolder = (CutoutBackgroundViewHolder2) holder;
        if (position != -1) {
          ImageEntry entry = (ImageEntry) this.items.get(position);
          int state = entry.cutoutBackgroundType;
          String path;
          // The high-resolution thumbnail is preferred, and downloadPath is used when thumbHigh is
          // null or empty. Either one is appended to ContextUtils.getBaseUrl().
          if (TextUtils.isEmpty(entry.thumbHigh)) {
            path = ContextUtils.getBaseUrl() + entry.downloadPath;
          } else {
            path = ContextUtils.getBaseUrl() + entry.thumbHigh;
          }
          this.imageLoader.load(path).into(viewHolder.backgroundImage);
          // A cutoutBackgroundType of 1 shows the download badge. The percentage appears only
          // while downloadState is 1, so a progress of 42 shows "42%".
          if (state == 1) {
            viewHolder.downloadImage.setVisibility(View.VISIBLE);
            if (entry.downloadState == 1) {
              viewHolder.downloadProgress.setVisibility(View.VISIBLE);
              viewHolder.downloadProgress.setText(entry.progress + "%");
            } else {
              viewHolder.downloadProgress.setVisibility(View.GONE);
            }
          } else {
            viewHolder.downloadImage.setVisibility(View.GONE);
            viewHolder.downloadProgress.setVisibility(View.GONE);
          }
          if (position == this.selectedPosition) {
            viewHolder.borderImage.setVisibility(View.VISIBLE);
          } else {
            viewHolder.borderImage.setVisibility(View.GONE);
          }
        }
        break;
      default:
        CutoutBackgroundViewHolder viewHolder1 = (CutoutBackgroundViewHolder) holder;
        if (position != -1) {
          VideoEntry entry = (VideoEntry) this.items.get(position);
          int state = entry.cutoutStencilType;
          String url = ContextUtils.getBaseUrl() + entry.cutoutThumbHigh;
          // Type 1 always loads the remote URL. Types 2 and 0 load the remote URL or the local
          // cutoutThumbPath, depending on c_2.G(context). Any other type leaves the image and
          // badges as the recycled view last had them.
          if (state == 1) {
            this.imageLoader.load(url).into(viewHolder1.image);
            viewHolder1.download.setVisibility(View.VISIBLE);
            if (entry.downloadState == 1) {
              viewHolder1.progressText.setVisibility(View.VISIBLE);
              viewHolder1.progressText.setText(entry.progress + "%");
            } else {
              viewHolder1.progressText.setVisibility(View.GONE);
            }
          } else if (state == 2 || state == 0) {
            if (com.bumptech.glide.c_2.G(context)) {
              this.imageLoader.load(url).into(viewHolder1.image);
            } else {
              this.imageLoader.load(entry.cutoutThumbPath).into(viewHolder1.image);
            }
            viewHolder1.download.setVisibility(View.GONE);
            viewHolder1.progressText.setVisibility(View.GONE);
          }
          if (position == this.selectedPosition) {
            viewHolder1.border.setVisibility(View.VISIBLE);
          } else {
            viewHolder1.border.setVisibility(View.GONE);
          }
        }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    switch (this.mode) {
      case 0:
        view = this.inflater.inflate(R.layout.editor_adapter_cutout_background_item, parent, false);
        return new CutoutBackgroundViewHolder2(this, view);
      default:
        view = this.inflater.inflate(R.layout.editor_adapter_cutout_background_item, parent, false);
        return new CutoutBackgroundViewHolder(this, view);
    }
  }
}
