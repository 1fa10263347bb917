/*
 * Handles a tap on an aspect-ratio icon. When the tapped position differs from the adapter's
 * selection, the adapter's listener, cast to BorderEditFragment, passes the choice to the editor
 * activity, the editor view, the fragment's ratio adapter, its collage settings and a
 * MultipleCollageFragment tab listener. Each target is skipped when null. The last step looks up
 * the ratio in the collage fragment's presets and rewrites one tab of its layout adapter.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.EditorPanelController;
import app.editor.layer.CollageSettings;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.BorderEditFragment;
import com.fenvaro.lib.photos.editor.view.MultipleCollageFragment;
import com.fenvaro.lib.photos.editor.widget.EditorView;

import listener.BorderTabListener;
import app.editor.host.EditorHost;

import ratio.AspectRatio;

import sweet.selfie.beauty.camera.ar.R;

import app.editor.tab.TabItem2;

/**
 * 用于渲染比例布局样式的视图
 */
public final class LayoutRatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final AspectRatioAdapter adapter;

  public final AppCompatImageView radioIcon;
  public final LinearLayoutCompat radioLayout;

  public LayoutRatioViewHolder(AspectRatioAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    View mainView = itemView.findViewById(R.id.editor_adapter_layout_edit_radio_main);
    this.radioLayout = (LinearLayoutCompat) mainView;
    View iconView = itemView.findViewById(R.id.editor_adapter_layout_edit_radio_icon);
    this.radioIcon = (AppCompatImageView) iconView;
    // Only the icon view gets the click listener, so taps elsewhere in the item do nothing.
    this.radioIcon.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int position = getAbsoluteAdapterPosition();
    if (position != -1) {
      AspectRatioAdapter aspectRatioAdapter = this.adapter;
      if (position != aspectRatioAdapter.selectedPosition) {
        RatioSelectListener ratioSelectListener = aspectRatioAdapter.selectionListener;
        if (ratioSelectListener != null) {
          BorderEditFragment borderEditFragment = (BorderEditFragment) ratioSelectListener;
          // The ratio is read from the fragment's own aspectRatios by adapter position, so that
          // array must list ratios in the same order as the adapter's array.
          AspectRatio aspectRatio = borderEditFragment.aspectRatios[position];
          EditorPanelController editorPanelController = borderEditFragment.editorHost;
          if (editorPanelController != null) {
            editorPanelController.activity.applyAspectRatio(position, aspectRatio);
          }
          EditorHost collageEditListener = borderEditFragment.collageEditListener;
          if (collageEditListener != null) {
            EditorView editorView = ((PhotoEditorActivity) collageEditListener).editorView;
            if (editorView != null) {
              editorView.setAspectRatio(position, aspectRatio);
            }
          }
          AspectRatioAdapter aspectRatioAdapter2 = borderEditFragment.ratioAdapter;
          if (aspectRatioAdapter2 != null) {
            // The old selection is saved before selectedPosition moves so both rows rebind. Moving
            // from 1 to 3 refreshes rows 3 and 1.
            aspectRatioAdapter2.previousPosition = aspectRatioAdapter2.selectedPosition;
            aspectRatioAdapter2.selectedPosition = position;
            aspectRatioAdapter2.notifyItemChanged(position);
            aspectRatioAdapter2.notifyItemChanged(aspectRatioAdapter2.previousPosition);
          }
          CollageSettings collageSettings = borderEditFragment.collageSettings;
          if (collageSettings != null) {
            collageSettings.selectedRatio = position;
          }
          BorderTabListener borderTabListener = borderEditFragment.borderTabListener;
          if (borderTabListener != null) {
            MultipleCollageFragment multipleCollageFragment = (MultipleCollageFragment) borderTabListener;
            AspectRatio[] ratios = multipleCollageFragment.ratioModes;
            int length = ratios.length;
            boolean found = false;
            // i and i2 advance together, so isCollageReady gets the index of the first preset
            // whose width and height both match. If the chosen ratio is 1×1 and the presets are
            // 4×3 then 1×1, it gets 1.
            int i = 0;
            int i2 = 0;
            while (true) {
              if (i >= length) {
                break;
              }
              AspectRatio aspectRatio2 = ratios[i];
              if (aspectRatio2.width == aspectRatio.width && aspectRatio2.height == aspectRatio.height) {
                multipleCollageFragment.isCollageReady = i2;
                found = true;
                break;
              }
              i2++;
              i++;
            }
            int[] titleIds = multipleCollageFragment.layoutTitles;
            int tabIndex = multipleCollageFragment.modeOne;

            // On a match, isCollageLoaded is cleared and the tab at index modeOne gets the
            // preset's layout icon, titled from layoutTitles at that same index.
            if (found) {
              multipleCollageFragment.isCollageLoaded = false;
              TabItem2 tabItem2 = new TabItem2(aspectRatio.layoutIconId);
              tabItem2.isLayout = false;
              tabItem2.title = multipleCollageFragment.requireContext().getString(titleIds[tabIndex]);
              EditorLayoutAdapter editorLayoutAdapter = multipleCollageFragment.collageAdapter;
              if (editorLayoutAdapter != null) {
                editorLayoutAdapter.replaceItem(tabIndex, tabItem2);
              }
            } else if (!multipleCollageFragment.isCollageLoaded) {
              // No preset matches this ratio: show the custom layout tab instead
              multipleCollageFragment.isCollageLoaded = true;
              // isCollageLoaded stays true until a match clears it, so a run of unmatched ratios
              // replaces the tab only once. isCollageReady falls back to 0.
              multipleCollageFragment.isCollageReady = 0;
              TabItem2 tabItem22 = new TabItem2(R.drawable.ic_layout_customize);
              tabItem22.isLayout = false;
              tabItem22.title = multipleCollageFragment.requireContext().getString(titleIds[tabIndex]);
              EditorLayoutAdapter editorLayoutAdapter2 = multipleCollageFragment.collageAdapter;
              if (editorLayoutAdapter2 != null) {
                editorLayoutAdapter2.replaceItem(tabIndex, tabItem22);
              }
            }
          }
        }
      }
    }
  }
}
