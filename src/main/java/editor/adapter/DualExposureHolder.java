/*
 * Holds one row's views and turns a tap into a selection change on the fragment that owns the
 * list. The tap reaches that fragment through the adapter's listener. It stores the chosen index
 * in the fragment and in its exposure view, passes the chosen item to the exposure controller,
 * moves the adapter's highlight, and shows or hides the intensity controls.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.DualExposureFragment;

import java.util.ArrayList;

import app.editor.ui.EditorMode;
import model.BackgroundItem;
import sweet.selfie.beauty.camera.ar.R;

public final class DualExposureHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public final DualExposureAdapter adapter;

    public final AppCompatImageView image;
    public final AppCompatImageView borderView;
    public final AppCompatTextView titleView;
    public final View coverView;

    public DualExposureHolder(DualExposureAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(R.id.editor_dual_img);
        borderView = itemView.findViewById(R.id.editor_dual_border);
        titleView = itemView.findViewById(R.id.editor_dual_exposure_title);
        coverView = itemView.findViewById(R.id.editor_bg_cover);
        itemView.setOnClickListener(this);
        // In non-default modes each new row starts with a dark title and a visible cover; binding
        // hides the cover again when highlighting is enabled.
        if (adapter.mode != EditorMode.DEFAULT){
            titleView.setTextColor(adapter.context.getResources().getColor(R.color.editor_black_ten));
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        // -1 means the holder is no longer bound to an adapter position.
        if (position == -1) return;
        if (!adapter.highlightEnabled) return;
        if (adapter.listener != null) {
            DualExposureFragment fragment = (DualExposureFragment) adapter.listener;
            ArrayList list = fragment.exposureItems;
            // The item is looked up in the fragment's exposureItems by the adapter position, so
            // that list must line up index for index with the adapter's items.
            if (list != null && list.size() > 0) {
                fragment.exposureView.selectedIndex = position;
                fragment.selectedPosition = position;
                BackgroundItem item = fragment.currentItem = (BackgroundItem) list.get(position);
                // Tapping the first item resets the controller to the source image before applying
                // the item; other positions apply the item on top of the current state.
                if (position == 0) {
                    // 第一项先设置原图，再应用当前项
                    if (fragment.exposureController != null) {
                        fragment.exposureController.setSource(fragment.sourceImage);
                        fragment.exposureController.setExposureItem(fragment.currentItem);
                    }
                } else if (fragment.exposureController != null) {
                    fragment.exposureController.setExposureItem(item);
                }
                DualExposureAdapter dualAdapter = fragment.dualAdapter;
                // Both the old and the new index are rebound, so the border moves from one row to
                // the other; tapping the selected row rebinds it twice.
                int previous = dualAdapter.selectedPosition;
                dualAdapter.selectedPosition = position;
                dualAdapter.notifyItemChanged(previous);
                dualAdapter.notifyItemChanged(dualAdapter.selectedPosition);
                // 最后一项时禁用强度调节
                if (position == list.size() - 1) {
                    fragment.intensityControl.setEnabled(false);
                    fragment.intensityLayout.setVisibility(View.GONE);
                } else {
                    fragment.intensityLayout.setVisibility(View.VISIBLE);
                    fragment.intensityControl.setEnabled(true);
                }
            }
        }
    }
}
