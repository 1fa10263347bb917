/*
 * Shows an array of aspect-ratio presets as RecyclerView items, each bound by a
 * LayoutRatioViewHolder that this adapter creates. The showRadioStyle flag chooses the item layout
 * inflated in onCreateViewHolder and how onBindViewHolder marks the selected item: a background
 * swap in radio style, or a separate selected icon otherwise. selectedPosition is only read here.
 * The click handling in LayoutRatioViewHolder changes it and then notifies the old and new rows so
 * they rebind.
 */
package editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ratio.AspectRatio;

import sweet.selfie.beauty.camera.ar.R;

public final class AspectRatioAdapter extends RecyclerView.Adapter {
  public final AspectRatio[] aspectRatios;
  public final boolean showRadioStyle;
  public final LayoutInflater inflater;
  public int selectedPosition;
  public RatioSelectListener selectionListener;
  public int previousPosition;

  public AspectRatioAdapter(Context context, AspectRatio[] aspectRatios) {
    this.aspectRatios = aspectRatios;
    // showRadioStyle is final and set to false in the only constructor, so every instance uses the
    // ratio list item layout and the selected-icon branch of onBindViewHolder.
    this.showRadioStyle = false;
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    this.inflater = layoutInflater;
    context.getResources().getDimensionPixelOffset(R.dimen.editor_multiple_radius);
  }

  @Override
  public int getItemCount() {
    AspectRatio[] ratios = this.aspectRatios;
    // A null array and an empty array both give a count of zero, so no rows are created when there
    // are no ratios.
    if (ratios != null) {
      if (!(ratios.length == 0)) {
        return this.aspectRatios.length;
      }
    }

    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LayoutRatioViewHolder viewHolder = (LayoutRatioViewHolder) holder;
    AspectRatio[] ratios = this.aspectRatios;
    if (ratios != null) {
      AspectRatio ratio = ratios[position];
      if (this.showRadioStyle) {
        viewHolder.radioIcon.setImageResource(ratio.layoutIconId);
        if (position == this.selectedPosition) {
          viewHolder.radioLayout.setBackgroundResource(R.drawable.editor_layout_bg_select_shape);
        } else {
          viewHolder.radioLayout.setBackgroundResource(R.drawable.editor_layout_bg_shape);
        }
      } else if (this.selectedPosition == position) {
        viewHolder.radioIcon.setImageResource(ratio.resSelectIconId);
      } else {
        viewHolder.radioIcon.setImageResource(ratio.resIconId);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view;
    if (this.showRadioStyle) {
      view = this.inflater.inflate(R.layout.editor_adapter_layout_edit_radio, viewGroup, false);
    } else {
      view = this.inflater.inflate(R.layout.editor_adapter_ratio_list_item, viewGroup, false);
    }
    LayoutRatioViewHolder ratioViewHolder = new LayoutRatioViewHolder(this, view);
    return ratioViewHolder;
  }
}
