/*
 * Lists brush editor items as RecyclerView cells sized to a fixed share of the screen width, with
 * BrushViewHolder handling taps. onBindViewHolder reads selection state (selectedPosition,
 * iconStyle, filterMode, highlightColor) that BrushViewHolder updates on click before calling
 * notifyItemChanged for the old and new cells. iconStyle picks which icon of each EditorItem is
 * shown. filterMode decides whether a tint is applied at all: outside EditorMode.DEFAULT the
 * selected cell gets the theme color and the others get highlightColor.
 */
package editor.adapter;


import com.fenvaro.lib.photos.editor.brush.BrushListener;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.EditorItem;

import app.editor.ui.EditorMode;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class BrushAdapter extends RecyclerView.Adapter {
  public final List items;
  public final Context context;
  public final LayoutInflater inflater;
  public final int itemWidth;
  public int iconStyle;
  public int selectedPosition;
  public int previousPosition;
  public int columnCount;
  public int highlightColor;
  public boolean enabled;
  public BrushListener brushListener;
  public EditorMode filterMode;
  public int previousBrushSize;

  public BrushAdapter(Context context, List items) {
    this.selectedPosition = 0;
    this.previousPosition = 0;
    this.columnCount = 2;
    this.enabled = true;
    this.filterMode = EditorMode.DEFAULT;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    // The default display's metrics are read once here, and itemWidth is final, so cell width does
    // not follow later rotation or resizing.
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    // Six items fit across the screen
    this.itemWidth = displayMetrics.widthPixels / 6;
    // With iconStyle 0 each cell binds the item's normalIcon; any other value binds selectedIcon
    // for every cell, selected or not.
    this.iconStyle = 0;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return this.items != null ? this.items.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    BrushViewHolder viewHolder1 = (BrushViewHolder) viewHolder;
    if (position != -1) {
      // Every bind resets the image width to itemWidth, so a recycled view gets the same width as
      // a new one. On a 1080-pixel-wide display that is 180 pixels, and integer division drops any
      // remainder, so 1000 gives 166.
      ViewGroup.LayoutParams layoutParams = viewHolder1.brushImage.getLayoutParams();
      layoutParams.width = this.itemWidth;
      viewHolder1.brushImage.setLayoutParams(layoutParams);
      EditorItem item = (EditorItem) this.items.get(position);
      if (this.iconStyle == 0) {
        viewHolder1.brushImage.setImageResource(item.normalIcon);
      } else {
        viewHolder1.brushImage.setImageResource(item.selectedIcon);
      }

      if (position == this.selectedPosition) {
        viewHolder1.brushImage.setSelected(true);
        if (this.filterMode != EditorMode.DEFAULT) {
          viewHolder1.brushImage.setColorFilter(this.context.getResources().getColor(R.color.editor_theme_color));
        }
      } else {
        viewHolder1.brushImage.setSelected(false);
        if (this.filterMode != EditorMode.DEFAULT) {
          viewHolder1.brushImage.setColorFilter(this.highlightColor);
        }
      }
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.editor_adapter_brush_item, parent, false);
    return new BrushViewHolder(this, view);
  }
}
