/*
 * A row in the bottom layout bar: its width is forced to the adapter's itemWidth, and a tap asks
 * the owning LayoutsFragment's bottom adapter to select that row.
 */
package editor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.LayoutsFragment;

import sweet.selfie.beauty.camera.ar.R;

public final class LayoutBottomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final AppCompatTextView titleView;
    public final LayoutAdapter adapter;

    public LayoutBottomHolder(LayoutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleView = view.findViewById(R.id.editor_adapter_layout_bottom_title);
        view.setOnClickListener(this);

        // The width is overwritten after inflation so every row is exactly itemWidth wide; the
        // view must already have layout params from being inflated against a parent.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int position = getAbsoluteAdapterPosition();
        if (position == -1) return;
        // A tap on the row that is already checked does nothing, and adapter.spare has to be a
        // LayoutsFragment for the cast below.
        if (position == adapter.checkPosition) return;
        if (adapter.spare != null) {
            LayoutAdapter layoutAdapter = ((LayoutsFragment) adapter.spare).bottomAdapter;
            if (layoutAdapter != null) {
                layoutAdapter.setSelected(position);
            }
        }
    }

}
