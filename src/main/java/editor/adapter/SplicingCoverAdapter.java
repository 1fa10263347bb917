/*
 * Shows splicing layout covers as thumbnail cards and borders the selected one.
 * SplicingCoverViewHolder moves the selection on tap and tells the OnCoverSelectListener. Covers
 * are copied into the adapter's own list at construction. Each LayoutEntry's name is the image
 * source, loaded at the free-preview size with center crop and rounded corners.
 */
package editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import splicing.model.LayoutEntry;

import adapter.OnCoverSelectListener;

import sweet.selfie.beauty.camera.ar.R;

public final class SplicingCoverAdapter extends RecyclerView.Adapter {
  public final ArrayList covers;
  /**
   * Starts at 0, so the first cover shows its border before any tap.
   */
  public int selectedPosition = 0;
  public final LayoutInflater inflater;
  public final RequestBuilder imageLoader;
  /**
   * When clickable is false, SplicingCoverViewHolder ignores taps, so neither the selection nor
   * the listener changes.
   */
  public boolean clickable = true;
  public OnCoverSelectListener selectionListener;
  public int pendingPosition;

  public SplicingCoverAdapter(FragmentActivity context, ArrayList covers) {
    this.covers = new ArrayList<>();
    this.inflater = LayoutInflater.from(context);
    if (covers != null) {
      this.covers.clear();
      this.covers.addAll(covers);
      this.notifyDataSetChanged();
    }
    int radius = context.getResources().getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius);
    int canvasHeight = context.getResources()
        .getDimensionPixelOffset(R.dimen.editor_free_preview_height);
    int canvasWidth = context.getResources()
        .getDimensionPixelOffset(R.dimen.editor_free_preview_width);
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.MultiTransformation<>(
        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)));
    this.imageLoader = com.bumptech.glide.Glide.with(context)
        .asDrawable().placeholder(R.mipmap.icon_photo6).error(R.mipmap.icon_photo6)
        .override(canvasWidth, canvasHeight)
        .apply(options);
  }

  @Override
  public int getItemCount() {
    return this.covers != null ? this.covers.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    SplicingCoverViewHolder holder = (SplicingCoverViewHolder) viewHolder;
    if (this.covers != null) {
      LayoutEntry layoutEntry = (LayoutEntry) this.covers.get(position);
      // The name field is passed to Glide as the load source, so it must be something Glide can
      // resolve, such as a file path or URL.
      String path = layoutEntry.name;
      this.imageLoader.load(path).into(holder.coverIcon);
      // Both branches set the border's visibility because a recycled view keeps the visibility it
      // had for an earlier position.
      if (position == this.selectedPosition) {
        holder.coverBorder.setVisibility(View.VISIBLE);
      } else {
        holder.coverBorder.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view;
    view = this.inflater.inflate(R.layout.editor_adapter_splicing_cover, viewGroup, false);
    return new SplicingCoverViewHolder(this, view);
  }
}
